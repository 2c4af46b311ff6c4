/*
 * Plain mutable holder of three strings, one long and three ints, with no behavior.
 */
package org.garlebex.util;

public class Collections {
    public String pi;
    public String si;
    public String di;
    public long ot;
    public int no;
    public int ct;
    public int bt;

}
