/*
 * Six public constant int arrays, with three, six, six, two, five and fourteen fixed values. final
 * covers only the array references, so a write to any element is seen by all code that uses that
 * array.
 */
package appopen;

public abstract class AttrIds {
    public static final int[] attrIdsA = {2130969208, 2130969653, 2130969973};
    public static final int[] attrIdsB = {2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988};
    public static final int[] attrIdsC = {2130968657, 2130968660, 2130969125, 2130969237, 2130969868, 2130969886};
    public static final int[] attrIdsD = {2130969181, 2130969615};
    public static final int[] attrIdsE = {2130968703, 2130968704, 2130968727, 2130969690, 2130969696};
    public static final int[] attrIdsF = {2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626,
            2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633};
}
