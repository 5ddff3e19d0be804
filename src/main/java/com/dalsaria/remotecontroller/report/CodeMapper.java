/*
 * Maps short string keys to numeric code strings through a lazily created shared instance. toCode
 * compares exactly and toCodeIgnoreCase compares ignoring case; both test keys in a fixed order
 * and return the first match.
 */
package com.dalsaria.remotecontroller.report;

public class CodeMapper {

    /**
     * Created on the first getInstance call; the public constructor still lets other code build
     * separate instances.
     */
    private static CodeMapper instance;

    public CodeMapper() {
    }

    /**
     * Checks once without locking for the common path, then checks again under the class lock so
     * that a thread that waited behind another does not create a second instance.
     */
    public static CodeMapper getInstance() {
        if (instance == null) {
            synchronized (CodeMapper.class) {
                if (instance == null) {
                    instance = new CodeMapper();
                }
            }
        }
        return instance;
    }

    /**
     * Each code is the decimal string of its own index, for example code7 is "7".
     */
    public final String code0 = "0";

    public final String code1 = "1";

    public final String code2 = "2";

    public final String code3 = "3";

    public final String code4 = "4";

    public final String code5 = "5";

    public final String code6 = "6";

    public final String code7 = "7";

    public final String code8 = "8";

    public final String code9 = "9";

    public final String code10 = "10";

    public final String code11 = "11";

    public final String code12 = "12";

    // Maps a key to its numeric code; unknown keys give an empty string
    public String toCode(String codeString) {
        // Tests run top to bottom and the first match returns, so "sphy" gives "4" and "scyy"
        // gives "8". A null argument matches nothing, because the literal is the receiver of
        // equals, and it falls through to the final return.
        if ("".equals(codeString)) {
            return code0;
        }
        if ("".equals(codeString)) {
            return code1;
        }
        if ("".equals(codeString)) {
            return code2;
        }
        if ("".equals(codeString)) {
            return code3;
        }
        if ("sphy".equals(codeString)) {
            return code4;
        }
        if ("".equals(codeString)) {
            return code5;
        }
        if ("".equals(codeString)) {
            return code6;
        }
        if ("".equals(codeString)) {
            return code7;
        }
        if ("scyy".equals(codeString)) {
            return code8;
        }
        if ("".equals(codeString)) {
            return code9;
        }
        if ("".equals(codeString)) {
            return code11;
        }
        if ("".equals(codeString)) {
            return code12;
        }
        return "";
    }

    /**
     * This is the same order-based lookup, but it uses equalsIgnoreCase and only returns codes 0
     * through 6. A null argument also falls through to the empty result.
     */
    public String toCodeIgnoreCase(String codeString) {
        if ("".equalsIgnoreCase(codeString)) {
            return code0;
        }
        if ("".equalsIgnoreCase(codeString)) {
            return code1;
        }
        if ("".equalsIgnoreCase(codeString)) {
            return code2;
        }
        if ("".equalsIgnoreCase(codeString)) {
            return code3;
        }
        if ("".equalsIgnoreCase(codeString)) {
            return code4;
        }
        if ("".equalsIgnoreCase(codeString)) {
            return code5;
        }
        if ("".equalsIgnoreCase(codeString)) {
            return code6;
        }
        return "";
    }
}
