/*
 * Converts Unicode Bengali to Bijoy glyph codes in a single left-to-right pass. formatToDisplay
 * first rewrites decomposed and two-part vowel signs into forms the scanner expects. Each
 * non-consonant is then mapped alone through LETTERS. Each consonant starts a cluster that gathers
 * reph, hasanta-joined consonants, ya- and ra-phala and following kars, and the pieces are written
 * in Bijoy's visual order. The lookup tables are static maps built once by table() and only read
 * afterwards.
 */
package com.syrimex.thakurmarjhuli;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns Unicode Bengali into the Bijoy encoding that the bundled SutonnyMJ font draws, for devices
 * below API 16. Text that is not Bengali passes through unchanged.
 */
public class BanglaHandler {

    /**
     * A hasanta not followed by a consonant is not consumed by a cluster, so it reaches the
     * LETTERS lookup and comes out as '&'.
     */
    private static final char HASANTA = '\u09CD';

    /**
     * Keys are single characters. Because entries are split at spaces, a space in the input has no
     * entry and is copied through as it is.
     */
    private static final Map<String, String> LETTERS = table(1, "অA আAv ইB ঈC উD ঊE ঋF এG ঐH ওI ঔJ "
            + "কK খL গM ঘN ঙO চP ছQ জR ঝS ঞT টU ঠV ডW ঢX ণY তZ থ_ দ` ধa নb পc ফd বe ভf মg যh রi লj শk ষl সm হn "
            + "\u09DCo \u09DDp \u09DFq ৎr ংs ঃt ঁu ।| ০0 ১1 ২2 ৩3 ৪4 ৫5 ৬6 ৭7 ৮8 ৯9 ্& "
            + "‘\u00D4 ’\u00D5 “\u00D2 ”\u00D3");

    /** Consonant + hasanta + consonant, for the conjuncts that the app's titles and stories use. */
    private static final Map<String, String> CONJUNCTS = table(3,
            "ঞ্চ\u00C2 ন্ত\u0161\u2014 ন্থ\u0161\u2019 ম্প\u00A4\u00FA");

    /** A lone consonant and its kar drawn as one glyph. */
    private static final Map<String, String> LIGATURES = table(2, "গু\u00B8 রূi\u0192");

    /**
     * ু and ৃ are absent here because kar() chooses their form. ো and ৌ are absent because
     * formatToDisplay splits them into ে plus a second sign before lookup.
     */
    private static final Map<String, String> KARS = table(1, "াv িw ীx ূ~ ে\u2021 ৈ\u2030 ৗ\u0160");

    /** Consonants after which ু is y and ৃ is „; after the others they are z and …. */
    private static final String B_SET = "খগঘণথদধনপবমযরলশষসহ\u09DFজ";

    public static String formatToDisplay(String text) {
        // Nukta pairs become single precomposed letters so that isConsonant sees one character. ো
        // becomes ে+া and ৌ becomes ে+ৗ, so the ে part can be moved in front; for example "কোটো"
        // gives "‡Kv‡Uv".
        String s = text.replace("\u09A1\u09BC", "\u09DC").replace("\u09A2\u09BC", "\u09DD")
                .replace("\u09AF\u09BC", "\u09DF").replace("\u09CB", "\u09C7\u09BE")
                .replace("\u09CC", "\u09C7\u09D7");
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            if (!isConsonant(s, i)) {
                // i++ is evaluated before the second argument, so this takes the one character at
                // the old i.
                String c = s.substring(i++, i);
                out.append(LETTERS.containsKey(c) ? LETTERS.get(c) : c);
                continue;
            }
            // র + hasanta before a consonant is a reph, drawn after its cluster.
            boolean reph = s.charAt(i) == 'র' && i + 1 < s.length() && s.charAt(i + 1) == HASANTA
                    && isConsonant(s, i + 2);
            // Skips র and the hasanta, so the cluster starts at the next consonant. For "উৎসর্গ",
            // the cluster is গ and © is added after it, giving "DrmM©".
            if (reph) {
                i += 2;
            }
            // The cluster keeps consonants only, with the joining hasantas dropped, so table keys
            // are rebuilt with HASANTA where they are needed.
            StringBuilder cluster = new StringBuilder().append(s.charAt(i++));
            while (i + 1 < s.length() && s.charAt(i) == HASANTA && isConsonant(s, i + 1)) {
                cluster.append(s.charAt(i + 1));
                i += 2;
            }
            // last is read before the phalas are removed, so kar() chooses the ু/ৃ form by the
            // cluster's final written consonant.
            char last = cluster.charAt(cluster.length() - 1);
            String phala = "";
            // The length check keeps a lone য as an ordinary letter. For "বাক্য", the cluster কয
            // becomes ক with phala "¨", giving "evK¨".
            if (cluster.length() > 1 && last == 'য') {
                phala = "\u00A8";
                cluster.setLength(cluster.length() - 1);
            }
            // This runs after the ya-phala is removed, so র followed by য keeps ra-phala before
            // ya-phala in the output.
            if (cluster.length() > 1 && cluster.charAt(cluster.length() - 1) == 'র') {
                cluster.setLength(cluster.length() - 1);
                phala = raPhala(cluster.charAt(cluster.length() - 1)) + phala;
            }

            String body = clusterBody(cluster);
            String pre = "";
            String post = "";
            while (i < s.length() && "\u09BE\u09BF\u09C0\u09C1\u09C2\u09C3\u09C7\u09C8\u09D7".indexOf(s.charAt(i)) >= 0) {
                char kar = s.charAt(i++);
                // Ligature keys are two characters, so only a single-consonant cluster can match,
                // and only when it has no phala. "গুণ" gives "¸Y".
                String ligature = LIGATURES.get(cluster.toString() + kar);
                if (ligature != null && phala.isEmpty()) {
                    body = ligature;
                } else if (kar == 'ি' || kar == 'ে' || kar == 'ৈ') {
                    pre += KARS.get(String.valueOf(kar));
                } else {
                    post += kar(kar, last);
                }
            }
            // For "কীর্তি", the reph cluster ত with ি gives pre "w", body "Z", then ©, which makes
            // "KxwZ©".
            out.append(pre).append(body).append(phala).append(reph ? "\u00A9" : "").append(post);
        }
        return out.toString();
    }

    /**
     * Returning false past the end lets callers probe i+1 and i+2 without separate bounds checks.
     */
    private static boolean isConsonant(String s, int i) {
        if (i >= s.length()) {
            return false;
        }
        char c = s.charAt(i);
        return (c >= 'ক' && c <= 'হ') || c == '\u09DC' || c == '\u09DD' || c == '\u09DF';
    }

    /** Table conjuncts where they match; other joined consonants keep a visible hasanta between. */
    private static String clusterBody(CharSequence cluster) {
        // '&' goes before every unit after the first. A matched pair is one unit, and k++ skips
        // its second consonant. "বক্ত" has no table pair, so it gives "K&Z".
        StringBuilder body = new StringBuilder();
        for (int k = 0; k < cluster.length(); k++) {
            String conjunct = k + 1 < cluster.length()
                    ? CONJUNCTS.get("" + cluster.charAt(k) + HASANTA + cluster.charAt(k + 1)) : null;
            if (k > 0) {
                body.append('&');
            }
            if (conjunct != null) {
                body.append(conjunct);
                k++;
            } else {
                body.append(LETTERS.get(String.valueOf(cluster.charAt(k))));
            }
        }
        return body.toString();
    }

    /**
     * The form depends on the consonant before র. "প্র" gives "cÖ", and "ফ্র" gives "d«".
     */
    private static String raPhala(char consonant) {
        if (consonant == 'প' || consonant == 'গ') {
            return "\u00D6";
        }
        return consonant == 'ফ' ? "\u00AB" : "\u00AA";
    }

    private static String kar(char kar, char consonant) {
        // After ঘ, which is in B_SET, ু is "y" ("ঘুম" gives "Nyg"). After ত, which is not in
        // B_SET, it is "z" ("তুমি" gives "Zzwg").
        boolean bSet = B_SET.indexOf(consonant) >= 0;
        if (kar == 'ু') {
            return bSet ? "y" : "z";
        }
        if (kar == 'ৃ') {
            return bSet ? "\u201E" : "\u2026";
        }
        return KARS.get(String.valueOf(kar));
    }

    /** Entries split at spaces, each a key of keyLength characters followed by its Bijoy form. */
    private static Map<String, String> table(int keyLength, String entries) {
        // keyLength must equal each key's character count, and the rest of the entry becomes the
        // value. A repeated key keeps the later entry.
        Map<String, String> map = new HashMap<>();
        for (String entry : entries.split(" ")) {
            map.put(entry.substring(0, keyLength), entry.substring(keyLength));
        }
        return map;
    }
}
