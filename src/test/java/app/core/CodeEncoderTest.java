package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/** Invitation codes in the contact SMS are made from the user id. */
public class CodeEncoderTest {
    @Test
    public void eachUserGetsHisOwnEightLetterCode() {
        String alphabet = new String(CodeEncoder.ALPHABET);
        Set<String> codes = new HashSet<>();
        for (long id = 0; id < 5000; id++) {
            String code = CodeEncoder.encode(id);
            assertEquals(8, code.length());
            for (char c : code.toCharArray()) assertTrue(code, alphabet.indexOf(c) >= 0);
            codes.add(code);
        }
        assertEquals(5000, codes.size());
        assertEquals(CodeEncoder.encode(4242L), CodeEncoder.encode(4242L));
    }
}
