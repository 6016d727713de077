/*
 * Holds one formula name and its molecular weight, both strings.
 */
package com.zentator.solutioncalc;

public class MW {

    public String formula;
    public String mw;

}
