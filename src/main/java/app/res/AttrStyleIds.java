/*
 * Maps named positions to slots in fixed integer arrays. Each int constant records where one entry
 * sits inside one of twenty-eight arrays, and the arrays hold the values those positions select. A
 * caller reads a value as, for example, fourthAttrs[fourthAttrsIndex3], which yields 2130969002.
 * An index is meaningful only with the array whose ordinal its name carries. Reordering, inserting
 * or removing array entries silently shifts what every later index selects.
 */
package app.res;

/**
 * Every int field here is a compile-time constant, so Java copies its value into any class that
 * reads it when that class is compiled, and a changed value takes effect there only after
 * recompiling it. The array fields are not inlined this way and are read at run time.
 */
public final class AttrStyleIds {
    // Each ...AttrsIndexN constant is position N in the attribute array of the same ordinal.
    public static final int fourthAttrsIndex3 = 3;
    /**
     * Index values repeat across arrays, such as 1 here and 1 for twentyEighthAttrs, so the name,
     * not the number, tells which array an index belongs to.
     */
    public static final int eleventhAttrsIndex1 = 1;
    public static final int eighteenthAttrsIndex6 = 6;
    public static final int twentyEighthAttrsIndex1 = 1;
    public static final int fourthAttrsIndex4 = 4;
    /**
     * eleventhAttrs has 129 entries, so positions up to 128 are in range. The named ones are 0, 1,
     * 86 and the run 116 through 126.
     */
    public static final int eleventhAttrsIndex86 = 86;
    public static final int eighteenthAttrsIndex7 = 7;
    public static final int twentyFourthAttrsIndex0 = 0;
    public static final int twentyEighthAttrsIndex2 = 2;
    public static final int fourthAttrsIndex5 = 5;
    public static final int eleventhAttrsIndex116 = 116;
    public static final int eighteenthAttrsIndex8 = 8;
    public static final int twentyFourthAttrsIndex1 = 1;
    public static final int eleventhAttrsIndex117 = 117;
    public static final int eighteenthAttrsIndex9 = 9;
    public static final int twentyFourthAttrsIndex2 = 2;
    public static final int fifthAttrsIndex0 = 0;
    public static final int eleventhAttrsIndex118 = 118;
    public static final int eighteenthAttrsIndex10 = 10;
    public static final int twentyFourthAttrsIndex3 = 3;
    public static final int fifthAttrsIndex1 = 1;
    public static final int eleventhAttrsIndex119 = 119;
    public static final int eighteenthAttrsIndex11 = 11;
    public static final int twentyFourthAttrsIndex4 = 4;
    public static final int eleventhAttrsIndex120 = 120;
    public static final int eighteenthAttrsIndex12 = 12;
    public static final int twentyFourthAttrsIndex5 = 5;
    public static final int sixthAttrsIndex0 = 0;
    public static final int eleventhAttrsIndex121 = 121;
    public static final int eighteenthAttrsIndex13 = 13;
    /**
     * twentyFourthAttrs indices jump from 5 to 10, so positions 6 through 9 of its sixteen entries
     * have no constant, and 10 through 15 cover the rest.
     */
    public static final int twentyFourthAttrsIndex10 = 10;
    public static final int sixthAttrsIndex1 = 1;
    public static final int eleventhAttrsIndex122 = 122;
    public static final int eighteenthAttrsIndex14 = 14;
    public static final int twentyFourthAttrsIndex11 = 11;
    public static final int sixthAttrsIndex2 = 2;
    public static final int eleventhAttrsIndex123 = 123;
    public static final int eighteenthAttrsIndex15 = 15;
    public static final int twentyFourthAttrsIndex12 = 12;
    public static final int sixthAttrsIndex3 = 3;
    public static final int eleventhAttrsIndex124 = 124;
    public static final int eighteenthAttrsIndex16 = 16;
    public static final int twentyFourthAttrsIndex13 = 13;
    public static final int sixthAttrsIndex4 = 4;
    public static final int eleventhAttrsIndex125 = 125;
    public static final int eighteenthAttrsIndex17 = 17;
    public static final int twentyFourthAttrsIndex14 = 14;
    public static final int sixthAttrsIndex5 = 5;
    public static final int eleventhAttrsIndex126 = 126;
    public static final int eighteenthAttrsIndex18 = 18;
    public static final int twentyFourthAttrsIndex15 = 15;
    public static final int sixthAttrsIndex6 = 6;
    public static final int eighteenthAttrsIndex19 = 19;
    public static final int sixthAttrsIndex7 = 7;
    public static final int twelfthAttrsIndex0 = 0;
    public static final int eighteenthAttrsIndex20 = 20;
    /**
     * twentyFifthAttrs gets constants for 0 and for 2 through 29, so every one of its thirty
     * entries except the second is named.
     */
    public static final int twentyFifthAttrsIndex0 = 0;
    public static final int eighteenthAttrsIndex21 = 21;
    public static final int twentyFifthAttrsIndex2 = 2;
    /**
     * No seventhAttrsIndex0 exists, so this constant names the second of seventhAttrs' four
     * entries, 2130969404, and the first entry is never selected by name.
     */
    public static final int seventhAttrsIndex1 = 1;
    public static final int thirteenthAttrsIndex0 = 0;
    public static final int eighteenthAttrsIndex22 = 22;
    public static final int twentyFifthAttrsIndex3 = 3;
    public static final int seventhAttrsIndex2 = 2;
    public static final int thirteenthAttrsIndex1 = 1;
    public static final int twentyFifthAttrsIndex4 = 4;
    public static final int seventhAttrsIndex3 = 3;
    public static final int thirteenthAttrsIndex2 = 2;
    /**
     * nineteenthAttrs has nine entries, but only positions 1, 5, 7 and 8 are named.
     */
    public static final int nineteenthAttrsIndex1 = 1;
    public static final int twentyFifthAttrsIndex5 = 5;
    public static final int thirteenthAttrsIndex3 = 3;
    public static final int nineteenthAttrsIndex5 = 5;
    public static final int twentyFifthAttrsIndex6 = 6;
    public static final int eighthAttrsIndex0 = 0;
    public static final int nineteenthAttrsIndex7 = 7;
    public static final int twentyFifthAttrsIndex7 = 7;
    public static final int eighthAttrsIndex1 = 1;
    public static final int fourteenthAttrsIndex0 = 0;
    public static final int nineteenthAttrsIndex8 = 8;
    public static final int twentyFifthAttrsIndex8 = 8;
    public static final int eighthAttrsIndex2 = 2;
    public static final int fourteenthAttrsIndex1 = 1;
    public static final int twentyFifthAttrsIndex9 = 9;
    public static final int eighthAttrsIndex3 = 3;
    public static final int fourteenthAttrsIndex2 = 2;
    /**
     * twentiethAttrs has three entries, and only positions 0 and 2 are named.
     */
    public static final int twentiethAttrsIndex0 = 0;
    public static final int twentyFifthAttrsIndex10 = 10;
    public static final int fourteenthAttrsIndex3 = 3;
    public static final int twentiethAttrsIndex2 = 2;
    public static final int twentyFifthAttrsIndex11 = 11;
    public static final int ninthAttrsIndex0 = 0;
    public static final int twentyFifthAttrsIndex12 = 12;
    public static final int ninthAttrsIndex1 = 1;
    public static final int fifteenthAttrsIndex0 = 0;
    public static final int twentyFirstAttrsIndex0 = 0;
    public static final int twentyFifthAttrsIndex13 = 13;
    /**
     * firstAttrs holds 29 entries, positions 0 to 28. Its constants name 0 to 3, 7, 9, 10, 12 to
     * 15, 17, 20, 22 and 25 to 28, and the other positions are left unnamed.
     */
    public static final int firstAttrsIndex0 = 0;
    public static final int ninthAttrsIndex2 = 2;
    public static final int fifteenthAttrsIndex1 = 1;
    public static final int twentyFirstAttrsIndex1 = 1;
    public static final int twentyFifthAttrsIndex14 = 14;
    public static final int firstAttrsIndex1 = 1;
    public static final int ninthAttrsIndex3 = 3;
    public static final int fifteenthAttrsIndex2 = 2;
    public static final int twentyFifthAttrsIndex15 = 15;
    public static final int firstAttrsIndex2 = 2;
    public static final int ninthAttrsIndex4 = 4;
    public static final int fifteenthAttrsIndex3 = 3;
    public static final int twentySecondAttrsIndex0 = 0;
    public static final int twentyFifthAttrsIndex16 = 16;
    public static final int firstAttrsIndex3 = 3;
    public static final int ninthAttrsIndex5 = 5;
    public static final int fifteenthAttrsIndex4 = 4;
    public static final int twentySecondAttrsIndex1 = 1;
    public static final int twentyFifthAttrsIndex17 = 17;
    public static final int firstAttrsIndex7 = 7;
    public static final int ninthAttrsIndex6 = 6;
    public static final int fifteenthAttrsIndex5 = 5;
    public static final int twentySecondAttrsIndex2 = 2;
    public static final int twentyFifthAttrsIndex18 = 18;
    public static final int firstAttrsIndex9 = 9;
    public static final int fifteenthAttrsIndex6 = 6;
    public static final int twentySecondAttrsIndex3 = 3;
    public static final int twentyFifthAttrsIndex19 = 19;
    public static final int firstAttrsIndex10 = 10;
    public static final int tenthAttrsIndex1 = 1;
    public static final int fifteenthAttrsIndex7 = 7;
    public static final int twentySecondAttrsIndex4 = 4;
    public static final int twentyFifthAttrsIndex20 = 20;
    public static final int firstAttrsIndex12 = 12;
    public static final int tenthAttrsIndex2 = 2;
    public static final int fifteenthAttrsIndex8 = 8;
    public static final int twentySecondAttrsIndex5 = 5;
    public static final int twentyFifthAttrsIndex21 = 21;
    public static final int firstAttrsIndex13 = 13;
    public static final int tenthAttrsIndex3 = 3;
    public static final int twentySecondAttrsIndex6 = 6;
    public static final int twentyFifthAttrsIndex22 = 22;
    public static final int firstAttrsIndex14 = 14;
    public static final int tenthAttrsIndex4 = 4;
    public static final int sixteenthAttrsIndex0 = 0;
    public static final int twentySecondAttrsIndex7 = 7;
    public static final int twentyFifthAttrsIndex23 = 23;
    public static final int firstAttrsIndex15 = 15;
    public static final int tenthAttrsIndex5 = 5;
    public static final int sixteenthAttrsIndex1 = 1;
    public static final int twentySecondAttrsIndex8 = 8;
    public static final int twentyFifthAttrsIndex24 = 24;
    public static final int firstAttrsIndex17 = 17;
    public static final int tenthAttrsIndex6 = 6;
    public static final int twentySecondAttrsIndex9 = 9;
    public static final int twentyFifthAttrsIndex25 = 25;
    public static final int firstAttrsIndex20 = 20;
    public static final int tenthAttrsIndex7 = 7;
    public static final int seventeenthAttrsIndex0 = 0;
    public static final int twentySecondAttrsIndex10 = 10;
    public static final int twentyFifthAttrsIndex26 = 26;
    public static final int firstAttrsIndex22 = 22;
    public static final int tenthAttrsIndex8 = 8;
    public static final int seventeenthAttrsIndex1 = 1;
    public static final int twentySecondAttrsIndex11 = 11;
    public static final int twentyFifthAttrsIndex27 = 27;
    public static final int firstAttrsIndex25 = 25;
    public static final int tenthAttrsIndex9 = 9;
    public static final int seventeenthAttrsIndex2 = 2;
    public static final int twentySecondAttrsIndex12 = 12;
    public static final int twentyFifthAttrsIndex28 = 28;
    public static final int firstAttrsIndex26 = 26;
    public static final int tenthAttrsIndex10 = 10;
    public static final int seventeenthAttrsIndex3 = 3;
    public static final int twentySecondAttrsIndex13 = 13;
    public static final int twentyFifthAttrsIndex29 = 29;
    public static final int firstAttrsIndex27 = 27;
    public static final int tenthAttrsIndex11 = 11;
    public static final int seventeenthAttrsIndex4 = 4;
    public static final int twentySecondAttrsIndex14 = 14;
    public static final int firstAttrsIndex28 = 28;
    public static final int tenthAttrsIndex12 = 12;
    public static final int seventeenthAttrsIndex5 = 5;
    public static final int twentySecondAttrsIndex15 = 15;
    public static final int twentySixthAttrsIndex0 = 0;
    public static final int tenthAttrsIndex13 = 13;
    public static final int twentySecondAttrsIndex16 = 16;
    /**
     * This names the last of twentySixthAttrs' five entries, and positions 1 to 3 have no
     * constant.
     */
    public static final int twentySixthAttrsIndex4 = 4;
    public static final int secondAttrsIndex0 = 0;
    public static final int tenthAttrsIndex14 = 14;
    /**
     * eighteenthAttrs is fully indexed: constants 0 through 22 cover all 23 of its entries, though
     * they are scattered through this class rather than grouped.
     */
    public static final int eighteenthAttrsIndex0 = 0;
    public static final int tenthAttrsIndex15 = 15;
    public static final int eighteenthAttrsIndex1 = 1;
    public static final int twentyThirdAttrsIndex0 = 0;
    public static final int twentySeventhAttrsIndex0 = 0;
    public static final int thirdAttrsIndex0 = 0;
    public static final int tenthAttrsIndex18 = 18;
    public static final int eighteenthAttrsIndex2 = 2;
    public static final int twentyThirdAttrsIndex1 = 1;
    public static final int twentySeventhAttrsIndex1 = 1;
    public static final int tenthAttrsIndex19 = 19;
    public static final int eighteenthAttrsIndex3 = 3;
    public static final int twentyThirdAttrsIndex2 = 2;
    public static final int twentySeventhAttrsIndex2 = 2;
    public static final int fourthAttrsIndex0 = 0;
    public static final int eighteenthAttrsIndex4 = 4;
    public static final int twentyThirdAttrsIndex3 = 3;
    /**
     * No fourthAttrsIndex1 is declared, so position 1 of fourthAttrs, 2130968647, can be reached
     * only by a literal index.
     */
    public static final int fourthAttrsIndex2 = 2;
    public static final int eleventhAttrsIndex0 = 0;
    public static final int eighteenthAttrsIndex5 = 5;
    public static final int twentyThirdAttrsIndex4 = 4;
    public static final int twentyEighthAttrsIndex0 = 0;
    /**
     * Every array here lists its values in ascending order. An index constant stays correct only
     * while the entries before its position keep their count and order. One value can sit in
     * several arrays at different positions: 2130969321 is firstAttrs[22], twentyThirdAttrs[4] and
     * twentyFifthAttrs[17]. An index taken from one array must therefore not be used on another.
     */
    public static final int[] firstAttrs = {2130968640, 2130968647, 2130968648, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968872, 2130968889, 2130968890, 2130968914, 2130969002, 2130969009, 2130969015, 2130969016, 2130969019, 2130969038, 2130969056, 2130969173, 2130969273, 2130969321, 2130969328, 2130969329, 2130969425, 2130969429, 2130969533, 2130969545};
    /**
     * This array has a single entry, so secondAttrsIndex0 is its only valid index and any other
     * index throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] secondAttrs = {16842931};
    /**
     * This array also has one entry, read through thirdAttrsIndex0.
     */
    public static final int[] thirdAttrs = {16843071};
    /**
     * fourthAttrs[3] and firstAttrs[13] hold the same value, 2130969002, so equal values need not
     * share a position.
     */
    public static final int[] fourthAttrs = {2130968640, 2130968647, 2130968777, 2130969002, 2130969429, 2130969545};
    /**
     * This array has two entries, named by fifthAttrsIndex0 and fifthAttrsIndex1.
     */
    public static final int[] fifthAttrs = {2130968935, 2130969044};
    /**
     * This array has eight entries, and each has its own constant, sixthAttrsIndex0 through
     * sixthAttrsIndex7.
     */
    public static final int[] sixthAttrs = {16842994, 2130968697, 2130968698, 2130969162, 2130969163, 2130969269, 2130969383, 2130969385};
    public static final int[] seventhAttrs = {16843033, 2130969404, 2130969531, 2130969532};
    /**
     * This array has four entries, all named by eighthAttrsIndex0 to eighthAttrsIndex3.
     */
    public static final int[] eighthAttrs = {16843074, 2130969527, 2130969528, 2130969529};
    /**
     * This array has seven entries, positions 0 to 6, and each is named.
     */
    public static final int[] ninthAttrs = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * This array has twenty-two entries. Constants cover 1 to 15, 18 and 19, which leaves 0, 16,
     * 17, 20 and 21 unnamed.
     */
    public static final int[] tenthAttrs = {16842804, 2130968634, 2130968635, 2130968636, 2130968637, 2130968638, 2130968898, 2130968899, 2130968900, 2130968901, 2130968903, 2130968904, 2130968905, 2130968906, 2130968917, 2130968960, 2130968982, 2130968991, 2130969079, 2130969155, 2130969469, 2130969503};
    /**
     * With 129 entries, adding or dropping one value anywhere in the first 116 slots would move
     * each named position from 116 to 126 onto a neighbouring value.
     */
    public static final int[] eleventhAttrs = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968633, 2130968673, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968700, 2130968701, 2130968726, 2130968735, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968798, 2130968799, 2130968806, 2130968844, 2130968886, 2130968887, 2130968888, 2130968891, 2130968893, 2130968908, 2130968909, 2130968911, 2130968912, 2130968913, 2130969015, 2130969032, 2130969158, 2130969159, 2130969160, 2130969161, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969298, 2130969299, 2130969300, 2130969320, 2130969322, 2130969336, 2130969338, 2130969339, 2130969340, 2130969363, 2130969364, 2130969365, 2130969366, 2130969396, 2130969397, 2130969436, 2130969480, 2130969482, 2130969483, 2130969484, 2130969486, 2130969487, 2130969488, 2130969489, 2130969497, 2130969498, 2130969547, 2130969548, 2130969549, 2130969550, 2130969580, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603};
    /**
     * This array has one entry, selected by twelfthAttrsIndex0.
     */
    public static final int[] twelfthAttrs = {2130968619};
    /**
     * This array has four entries, and all of positions 0 to 3 are named.
     */
    public static final int[] thirteenthAttrs = {16843016, 2130968723, 2130968724, 2130968725};
    /**
     * This array has four entries, and positions 0 to 3 each have a constant.
     */
    public static final int[] fourteenthAttrs = {16843015, 2130968695, 2130968702, 2130968703};
    /**
     * This array has nine entries, and positions 0 to 8 are all named.
     */
    public static final int[] fifteenthAttrs = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968890, 2130968892, 2130969212, 2130969379};
    /**
     * This array has two entries, reached through sixteenthAttrsIndex0 and sixteenthAttrsIndex1.
     */
    public static final int[] sixteenthAttrs = {16843436, 16843437};
    /**
     * This array has six entries, named 0 to 5. Its first five values also appear in
     * eighteenthAttrs, but there at positions 1, 2, 4, 5 and 6, so the same index reads different
     * values in the two arrays.
     */
    public static final int[] seventeenthAttrs = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] eighteenthAttrs = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968621, 2130968828, 2130969025, 2130969026, 2130969280, 2130969377, 2130969552};
    /**
     * The named positions 1, 5, 7 and 8 hold 16843052, 16843056, 2130969326 and 2130969423.
     */
    public static final int[] nineteenthAttrs = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969326, 2130969423};
    /**
     * The two named positions, 0 and 2, hold 16843126 and 2130969288.
     */
    public static final int[] twentiethAttrs = {16843126, 16843465, 2130969288};
    /**
     * This array has two entries, both named.
     */
    public static final int[] twentyFirstAttrs = {2130969290, 2130969296};
    /**
     * This array has seventeen entries, and constants 0 through 16 name every one.
     */
    public static final int[] twentySecondAttrs = {16842970, 16843039, 16843296, 16843364, 2130968770, 2130968819, 2130968881, 2130968998, 2130969027, 2130969080, 2130969333, 2130969334, 2130969361, 2130969362, 2130969424, 2130969433, 2130969586};
    /**
     * This array has five entries, all named, 0 to 4.
     */
    public static final int[] twentyThirdAttrs = {16842930, 16843126, 16843131, 16843362, 2130969321};
    /**
     * The unnamed positions 6 to 9 hold 16843105 through 16843108.
     */
    public static final int[] twentyFourthAttrs = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968982, 2130968991, 2130969469, 2130969503};
    /**
     * The only unnamed position, 1, holds 16843072.
     */
    public static final int[] twentyFifthAttrs = {16842927, 16843072, 2130968696, 2130968778, 2130968779, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130969173, 2130969174, 2130969205, 2130969213, 2130969270, 2130969271, 2130969321, 2130969425, 2130969427, 2130969428, 2130969533, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544};
    /**
     * Only positions 0 and 4 are named, holding 16842752 and 2130969513.
     */
    public static final int[] twentySixthAttrs = {16842752, 16842970, 2130969292, 2130969295, 2130969513};
    /**
     * This array has three entries, each with a constant, 0 to 2.
     */
    public static final int[] twentySeventhAttrs = {16842964, 2130968649, 2130968650};
    /**
     * This array has three entries, all named by twentyEighthAttrsIndex0 to
     * twentyEighthAttrsIndex2.
     */
    public static final int[] twentyEighthAttrs = {16842960, 16842994, 16842995};
}
