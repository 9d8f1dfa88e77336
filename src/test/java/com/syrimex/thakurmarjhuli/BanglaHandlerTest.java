/*
 * Known-answer checks for BanglaHandler.formatToDisplay, each pairing Unicode input with the exact
 * expected Bijoy string. They cover plain words, story titles, split vowel signs, ligatures, reph,
 * phalas, text that is not Bengali, and clusters with no table entry.
 */
package com.syrimex.thakurmarjhuli;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BanglaHandlerTest {

    @Test
    public void knownAnswers() {
        assertEquals("GKv e\u2021m Zzwg", BanglaHandler.formatToDisplay("একা বসে তুমি"));
        assertEquals("VvKzigvi Szwj", BanglaHandler.formatToDisplay("ঠাকুরমার ঝুলি"));
        assertEquals("Nyg\u0161\u2014 cyix", BanglaHandler.formatToDisplay("ঘুমন্ত পুরী"));
        assertEquals("mvZ fvB P\u00A4\u00FAv", BanglaHandler.formatToDisplay("সাত ভাই চম্পা"));
        assertEquals("M\u00D6\u0161\u2019Kv\u2021ii wb\u2021e`b", BanglaHandler.formatToDisplay("গ্রন্থকারের নিবেদন"));
        assertEquals("DrmM\u00A9", BanglaHandler.formatToDisplay("উৎসর্গ"));
        assertEquals("RvZxq dzj kvcjv|", BanglaHandler.formatToDisplay("জাতীয় ফুল শাপলা।"));
    }

    @Test
    public void karsLigaturesRephAndPhalas() {
        // ো and ৌ are split, so the ‡ lands before the consonant and v or Š follows it.
        assertEquals("\u2021Kv\u2021Uv \u2021e\u0160 \u2030K", BanglaHandler.formatToDisplay("কোটো বৌ কৈ"));
        assertEquals("\u00B8Y i\u0192c", BanglaHandler.formatToDisplay("গুণ রূপ"));
        assertEquals("KxwZ\u00A9 evK\u00A8 c\u00D6vPxb", BanglaHandler.formatToDisplay("কীর্তি বাক্য প্রাচীন"));
        // The decomposed ড plus nukta must be merged first to give "o". ফ-ra-phala uses its own
        // glyph, «.
        assertEquals("evod\u00ABv", BanglaHandler.formatToDisplay("বা\u09A1\u09BCফ্রা"));
    }

    @Test
    public void nonBengaliPassesThroughAndUnknownClusterFallsBack() {
        assertEquals("Hello, world! 42", BanglaHandler.formatToDisplay("Hello, world! 42"));
        // The pair ক্ত is not in CONJUNCTS, so both letters appear with a visible '&' between
        // them.
        assertEquals("eK&Z", BanglaHandler.formatToDisplay("বক্ত"));
    }
}
