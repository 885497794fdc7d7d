/*
 * Holds fixed integer data with no behavior: roughly three hundred scalar constants whose values
 * all lie between 0 and 0x3e (62), followed by more than a hundred int arrays. Every array keeps
 * its elements in strictly ascending order with no repeats, and every element's upper 16 bits are
 * either 0x0101 or 0x7f04. The scalars repeat values freely, so a value alone never identifies the
 * field it came from. The arrays are filled during class initialization, which the JVM completes
 * before any thread can read them, so no call order is needed.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the compiler
 * supplies a public no-argument one. Because every member is static, an instance carries no state
 * of its own.
 */
public final class ResourceIds {
  /**
   * Each scalar here is a compile-time constant, so javac copies its value into every class that
   * reads it. Changing a value in this file has no effect on callers compiled earlier until they
   * are recompiled too. resA0 is 0x0f, which is 15.
   */
  public static final int resA0 = 0x0000000f;

  /**
   * Zero is the most repeated scalar value: resA2, resB3, resB4, resC2, resD and many later fields
   * all hold it. Any two fields with equal values cannot both label cases in one switch, because
   * the compiler rejects duplicate case labels.
   */
  public static final int resA2 = 0x00000000;

  public static final int resA5 = 0x00000007;

  /**
   * resA6 is 0x2b, which is 43. This is exactly one above resz6 (0x2a = 42), so the suffix-6
   * values run through the lowercase names a6 to z6 (17 to 42) and then continue through the
   * uppercase ones.
   */
  public static final int resA6 = 0x0000002b;

  /**
   * resB0 is 16, one above resA0. The uppercase suffix-0 names climb by one from A0 (15) up to W0
   * (0x25 = 37).
   */
  public static final int resB0 = 0x00000010;

  public static final int resB3 = 0x00000000;

  public static final int resB4 = 0x00000000;

  public static final int resB5 = 0x00000008;

  public static final int resB6 = 0x0000002c;

  public static final int resC0 = 0x00000011;

  public static final int resC2 = 0x00000000;

  /**
   * resC3 and resC4 both hold 1 even though their suffixes differ, so equal values do not imply
   * related names.
   */
  public static final int resC3 = 0x00000001;

  public static final int resC4 = 0x00000001;

  public static final int resC5 = 0x00000009;

  public static final int resC6 = 0x0000002d;

  /**
   * The names without a digit restart their counting several times: D through J run 0 to 6, L
   * through S run 1 to 8, W through Z run 0 to 3, l through s run 0 to 7, and v and w hold 0 and
   * 1.
   */
  public static final int resD = 0x00000000;

  public static final int resD0 = 0x00000012;

  public static final int resD2 = 0x00000001;

  public static final int resD4 = 0x00000002;

  public static final int resD5 = 0x0000000a;

  public static final int resD6 = 0x0000002e;

  public static final int resE = 0x00000001;

  public static final int resE0 = 0x00000013;

  public static final int resE1 = 0x00000000;

  public static final int resE2 = 0x00000002;

  public static final int resE3 = 0x00000000;

  public static final int resE4 = 0x00000003;

  /**
   * resE5 is 0x0c = 12, two above resD5 (0x0a = 10), so 11 is skipped in this run. resF5 (0x0e =
   * 14) skips 13 in the same way.
   */
  public static final int resE5 = 0x0000000c;

  public static final int resE6 = 0x0000002f;

  public static final int resF = 0x00000002;

  public static final int resF0 = 0x00000014;

  public static final int resF1 = 0x00000001;

  public static final int resF2 = 0x00000003;

  public static final int resF3 = 0x00000001;

  public static final int resF4 = 0x00000004;

  public static final int resF5 = 0x0000000e;

  public static final int resF6 = 0x00000030;

  public static final int resG = 0x00000003;

  public static final int resG0 = 0x00000015;

  public static final int resG2 = 0x00000004;

  public static final int resG3 = 0x00000002;

  public static final int resG4 = 0x00000005;

  public static final int resG6 = 0x00000031;

  public static final int resH = 0x00000004;

  public static final int resH0 = 0x00000016;

  public static final int resH1 = 0x00000000;

  public static final int resH2 = 0x00000005;

  public static final int resH4 = 0x00000006;

  /**
   * resH5 drops back to 0 after resD5 through resF5 reached 14. The uppercase suffix-5 names then
   * climb again from K5 (1) up to Z5 (0x10 = 16).
   */
  public static final int resH5 = 0x00000000;

  public static final int resH6 = 0x00000032;

  public static final int resI = 0x00000005;

  public static final int resI0 = 0x00000017;

  public static final int resI1 = 0x00000001;

  public static final int resI2 = 0x00000006;

  public static final int resI3 = 0x00000000;

  public static final int resI4 = 0x00000007;

  public static final int resI6 = 0x00000033;

  public static final int resJ = 0x00000006;

  public static final int resJ0 = 0x00000018;

  public static final int resJ1 = 0x00000002;

  public static final int resJ2 = 0x00000007;

  public static final int resJ3 = 0x00000001;

  public static final int resJ5 = 0x00000000;

  public static final int resJ6 = 0x00000034;

  public static final int resK0 = 0x00000019;

  public static final int resK1 = 0x00000003;

  public static final int resK2 = 0x00000008;

  public static final int resK3 = 0x00000002;

  public static final int resK5 = 0x00000001;

  /**
   * resK6 is 0x37 = 55, while resJ6 is 0x34 = 52, so the suffix-6 run skips 53 and 54 here. It
   * then continues one step at a time up to resR6.
   */
  public static final int resK6 = 0x00000037;

  public static final int resL = 0x00000001;

  public static final int resL0 = 0x0000001a;

  public static final int resL1 = 0x00000004;

  public static final int resL2 = 0x00000009;

  public static final int resL5 = 0x00000002;

  public static final int resL6 = 0x00000038;

  public static final int resM = 0x00000002;

  public static final int resM0 = 0x0000001b;

  public static final int resM1 = 0x00000005;

  public static final int resM2 = 0x0000000a;

  public static final int resM5 = 0x00000003;

  public static final int resM6 = 0x00000039;

  public static final int resN = 0x00000003;

  public static final int resN0 = 0x0000001c;

  public static final int resN1 = 0x00000006;

  public static final int resN2 = 0x0000000b;

  public static final int resN3 = 0x00000000;

  public static final int resN5 = 0x00000004;

  public static final int resN6 = 0x0000003a;

  public static final int resO = 0x00000004;

  public static final int resO0 = 0x0000001d;

  public static final int resO1 = 0x00000007;

  public static final int resO2 = 0x0000000c;

  public static final int resO5 = 0x00000005;

  public static final int resO6 = 0x0000003b;

  public static final int resP = 0x00000005;

  public static final int resP0 = 0x0000001e;

  public static final int resP1 = 0x00000008;

  public static final int resP2 = 0x0000000d;

  public static final int resP5 = 0x00000006;

  public static final int resP6 = 0x0000003c;

  public static final int resQ = 0x00000006;

  public static final int resQ0 = 0x0000001f;

  public static final int resQ1 = 0x00000009;

  public static final int resQ2 = 0x0000000e;

  public static final int resQ5 = 0x00000007;

  public static final int resQ6 = 0x0000003d;

  public static final int resR = 0x00000007;

  public static final int resR0 = 0x00000020;

  public static final int resR1 = 0x0000000a;

  public static final int resR2 = 0x0000000f;

  public static final int resR5 = 0x00000008;

  /**
   * resR6 is 0x3e = 62, the largest scalar in the class. Every scalar therefore fits in an
   * unsigned byte and none is negative.
   */
  public static final int resR6 = 0x0000003e;

  public static final int resS = 0x00000008;

  public static final int resS0 = 0x00000021;

  public static final int resS1 = 0x0000000b;

  public static final int resS2 = 0x00000010;

  public static final int resS4 = 0x00000000;

  public static final int resS5 = 0x00000009;

  public static final int resT0 = 0x00000022;

  public static final int resT1 = 0x0000000c;

  /**
   * resT2 is 0x13 = 19, while resS2 is 0x10 = 16, so the suffix-2 run skips 17 and 18.
   */
  public static final int resT2 = 0x00000013;

  public static final int resT4 = 0x00000001;

  public static final int resT5 = 0x0000000a;

  /**
   * The suffix-6 values restart at 0 here and reach only 2 at resV6. As a result, resT6 shares its
   * value with the suffix-0, suffix-2 and bare-letter fields that are also 0.
   */
  public static final int resT6 = 0x00000000;

  public static final int resU0 = 0x00000023;

  /**
   * resU1 is 0x0f = 15, while resT1 is 0x0c = 12, so the suffix-1 run skips 13 and 14 before
   * continuing to resV1 at 16.
   */
  public static final int resU1 = 0x0000000f;

  public static final int resU2 = 0x00000014;

  public static final int resU4 = 0x00000002;

  public static final int resU5 = 0x0000000b;

  public static final int resU6 = 0x00000001;

  public static final int resV0 = 0x00000024;

  public static final int resV1 = 0x00000010;

  public static final int resV4 = 0x00000003;

  public static final int resV5 = 0x0000000c;

  public static final int resV6 = 0x00000002;

  public static final int resW = 0x00000000;

  public static final int resW0 = 0x00000025;

  public static final int resW2 = 0x00000000;

  public static final int resW4 = 0x00000004;

  public static final int resW5 = 0x0000000d;

  public static final int resX = 0x00000001;

  /**
   * resX0 is 0x27 = 39, while resW0 is 0x25 = 37, so 38 does not occur among the suffix-0 fields.
   */
  public static final int resX0 = 0x00000027;

  public static final int resX1 = 0x00000000;

  public static final int resX2 = 0x00000001;

  public static final int resX4 = 0x00000005;

  public static final int resX5 = 0x0000000e;

  public static final int resY = 0x00000002;

  public static final int resY0 = 0x00000028;

  public static final int resY2 = 0x00000002;

  public static final int resY4 = 0x00000006;

  public static final int resY5 = 0x0000000f;

  public static final int resZ = 0x00000003;

  public static final int resZ0 = 0x00000029;

  public static final int resZ1 = 0x00000000;

  public static final int resZ4 = 0x00000007;

  public static final int resZ5 = 0x00000010;

  /**
   * The lowercase suffix-0 names restart at 4 here and climb to resh0 (0x0b = 11). The later ones
   * restart again at resl0 (0) and climb to resz0 (0x0e = 14). As a result, resa0 and resp0 are
   * both 4.
   */
  public static final int resa0 = 0x00000004;

  public static final int resa2 = 0x00000001;

  public static final int resa3 = 0x00000001;

  public static final int resa5 = 0x00000008;

  /**
   * resa6 is 0x11 = 17. It is the first step of the lowercase suffix-6 run, which rises by exactly
   * one per letter through resz6.
   */
  public static final int resa6 = 0x00000011;

  public static final int resb0 = 0x00000005;

  public static final int resb1 = 0x00000000;

  public static final int resb3 = 0x00000002;

  public static final int resb5 = 0x00000009;

  public static final int resb6 = 0x00000012;

  public static final int resc0 = 0x00000006;

  public static final int resc1 = 0x00000001;

  public static final int resc3 = 0x00000003;

  public static final int resc5 = 0x0000000a;

  public static final int resc6 = 0x00000013;

  public static final int resd0 = 0x00000007;

  public static final int resd1 = 0x00000002;

  public static final int resd3 = 0x00000004;

  public static final int resd5 = 0x0000000b;

  public static final int resd6 = 0x00000014;

  public static final int rese0 = 0x00000008;

  public static final int rese1 = 0x00000003;

  public static final int rese2 = 0x00000000;

  /**
   * rese3 is 6, while resd3 is 4, so the lowercase suffix-3 run skips 5 here and then rises by one
   * through resh3 (9).
   */
  public static final int rese3 = 0x00000006;

  public static final int rese4 = 0x00000000;

  public static final int rese5 = 0x0000000c;

  public static final int rese6 = 0x00000015;

  public static final int resf0 = 0x00000009;

  public static final int resf1 = 0x00000004;

  public static final int resf2 = 0x00000001;

  public static final int resf3 = 0x00000007;

  public static final int resf5 = 0x0000000d;

  public static final int resf6 = 0x00000016;

  public static final int resg0 = 0x0000000a;

  public static final int resg1 = 0x00000005;

  public static final int resg2 = 0x00000002;

  public static final int resg3 = 0x00000008;

  public static final int resg5 = 0x0000000e;

  public static final int resg6 = 0x00000017;

  public static final int resh0 = 0x0000000b;

  public static final int resh1 = 0x00000006;

  public static final int resh3 = 0x00000009;

  public static final int resh5 = 0x0000000f;

  public static final int resh6 = 0x00000018;

  public static final int resi5 = 0x00000010;

  public static final int resi6 = 0x00000019;

  public static final int resj3 = 0x00000000;

  public static final int resj5 = 0x00000011;

  public static final int resj6 = 0x0000001a;

  public static final int resk1 = 0x00000000;

  public static final int resk3 = 0x00000001;

  public static final int resk4 = 0x00000000;

  public static final int resk5 = 0x00000012;

  public static final int resk6 = 0x0000001b;

  /**
   * resl and resl0 are both 0, and resm and resm0 are both 1. Names that differ only by a trailing
   * 0 can therefore collide.
   */
  public static final int resl = 0x00000000;

  public static final int resl0 = 0x00000000;

  public static final int resl1 = 0x00000001;

  public static final int resl3 = 0x00000002;

  public static final int resl5 = 0x00000013;

  public static final int resl6 = 0x0000001c;

  public static final int resm = 0x00000001;

  public static final int resm0 = 0x00000001;

  public static final int resm3 = 0x00000003;

  public static final int resm5 = 0x00000014;

  public static final int resm6 = 0x0000001d;

  public static final int resn = 0x00000002;

  public static final int resn0 = 0x00000002;

  public static final int resn1 = 0x00000000;

  public static final int resn3 = 0x00000004;

  public static final int resn4 = 0x00000000;

  public static final int resn5 = 0x00000015;

  public static final int resn6 = 0x0000001e;

  public static final int reso = 0x00000003;

  public static final int reso0 = 0x00000003;

  public static final int reso1 = 0x00000001;

  public static final int reso3 = 0x00000005;

  public static final int reso4 = 0x00000001;

  public static final int reso5 = 0x00000016;

  public static final int reso6 = 0x0000001f;

  public static final int resp = 0x00000004;

  public static final int resp0 = 0x00000004;

  public static final int resp1 = 0x00000002;

  public static final int resp3 = 0x00000006;

  public static final int resp4 = 0x00000002;

  public static final int resp5 = 0x00000017;

  public static final int resp6 = 0x00000020;

  public static final int resq = 0x00000005;

  public static final int resq0 = 0x00000005;

  public static final int resq3 = 0x00000007;

  public static final int resq4 = 0x00000003;

  public static final int resq5 = 0x00000018;

  public static final int resq6 = 0x00000021;

  public static final int resr = 0x00000006;

  public static final int resr0 = 0x00000006;

  public static final int resr3 = 0x00000008;

  public static final int resr4 = 0x00000004;

  public static final int resr5 = 0x00000019;

  public static final int resr6 = 0x00000022;

  public static final int ress = 0x00000007;

  public static final int ress0 = 0x00000007;

  public static final int ress3 = 0x00000009;

  public static final int ress4 = 0x00000005;

  public static final int ress6 = 0x00000023;

  public static final int rest0 = 0x00000008;

  public static final int rest4 = 0x00000006;

  /**
   * rest5 restarts the lowercase suffix-5 values at 0 after resr5 reached 0x19 = 25. They then
   * climb by one through resz5 (6).
   */
  public static final int rest5 = 0x00000000;

  public static final int rest6 = 0x00000024;

  public static final int resu0 = 0x00000009;

  public static final int resu2 = 0x00000000;

  public static final int resu4 = 0x00000007;

  public static final int resu5 = 0x00000001;

  public static final int resu6 = 0x00000025;

  public static final int resv = 0x00000000;

  public static final int resv0 = 0x0000000a;

  public static final int resv2 = 0x00000001;

  public static final int resv3 = 0x00000000;

  public static final int resv4 = 0x00000008;

  public static final int resv5 = 0x00000002;

  public static final int resv6 = 0x00000026;

  public static final int resw = 0x00000001;

  public static final int resw0 = 0x0000000b;

  public static final int resw3 = 0x00000001;

  public static final int resw4 = 0x00000009;

  public static final int resw5 = 0x00000003;

  public static final int resw6 = 0x00000027;

  public static final int resx0 = 0x0000000c;

  public static final int resx5 = 0x00000004;

  public static final int resx6 = 0x00000028;

  public static final int resy0 = 0x0000000d;

  public static final int resy3 = 0x00000000;

  public static final int resy5 = 0x00000005;

  public static final int resy6 = 0x00000029;

  public static final int resz0 = 0x0000000e;

  public static final int resz3 = 0x00000001;

  public static final int resz5 = 0x00000006;

  public static final int resz6 = 0x0000002a;

  /**
   * Every array in this class is sorted in strictly ascending int order, so
   * java.util.Arrays.binarySearch, which requires sorted input, returns correct results on any of
   * them. Inserting an element out of order would make such searches return wrong answers without
   * any error. This array has 29 elements, all in the 0x7f04 range.
   */
  public static final int[] arrA = {0x7f040040, 0x7f040047, 0x7f040048, 0x7f0400fa, 0x7f0400fb, 0x7f0400fc, 0x7f0400fd, 0x7f0400fe, 0x7f0400ff, 0x7f040125, 0x7f040138, 0x7f040139, 0x7f040152, 0x7f0401aa, 0x7f0401b1, 0x7f0401b8, 0x7f0401b9, 0x7f0401bc, 0x7f0401cb, 0x7f0401de, 0x7f040250, 0x7f04029c, 0x7f0402cb, 0x7f0402d2, 0x7f0402d3, 0x7f040336, 0x7f040339, 0x7f0403a5, 0x7f0403af};

  /**
   * The single element 0x010100b3 is also the first element of arrz1 and arrs2.
   */
  public static final int[] arrB = {0x010100b3};

  /**
   * The single element 0x0101013f also appears in arrj0, arru1, arrv1, arrx1 and arrX6.
   */
  public static final int[] arrC = {0x0101013f};

  /**
   * This array has length 0. A loop over it runs zero times, and reading index 0 throws
   * ArrayIndexOutOfBoundsException. Arrays.binarySearch on it returns -1 for any key, because the
   * insertion point is 0 and the method returns -(0) - 1.
   */
  public static final int[] arrD = {};

  /**
   * This array shares five of its six elements with arrA; only 0x7f0400c2 is absent from arrA.
   */
  public static final int[] arrE = {0x7f040040, 0x7f040047, 0x7f0400c2, 0x7f0401aa, 0x7f040339, 0x7f0403af};

  public static final int[] arrF = {0x7f040166, 0x7f0401d1};

  /**
   * The leading 0x0101 entry sorts before the 0x7f04 entries because, for example, 0x010100f2 is
   * 16,842,994 and 0x7f04007d is 2,130,968,701. Both lie below 0x80000000, so neither becomes
   * negative as a signed int, and numeric order matches the hex order.
   */
  public static final int[] arrG = {0x010100f2, 0x7f04007d, 0x7f04007e, 0x7f040244, 0x7f040245, 0x7f040298, 0x7f04030b, 0x7f04030e};

  /**
   * The contents are identical to arrL4, element for element. The two initializers still create
   * separate array objects, so arrH == arrL4 is false while Arrays.equals(arrH, arrL4) is true.
   */
  public static final int[] arrH = {0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};

  /**
   * 0x01010199 is also the sole element of arrM4 and the first element of arrJ.
   */
  public static final int[] arrI = {0x010100d0, 0x01010199};

  public static final int[] arrJ = {0x01010199, 0x01010449, 0x0101044a, 0x0101044b};

  /**
   * Three 0x0101 entries come first, then five 0x7f04 entries, as the ascending order requires.
   */
  public static final int[] arrK = {0x010100d4, 0x0101048f, 0x01010540, 0x7f040152, 0x7f040167, 0x7f04023a, 0x7f04023b, 0x7f04032e};

  public static final int[] arrt = {0x7f040328, 0x7f040329, 0x7f04032b, 0x7f04032c};

  public static final int[] arru = {0x7f040238, 0x7f040239};

  public static final int[] arrx = {0x01010119, 0x7f04031c, 0x7f0403a3, 0x7f0403a4};

  public static final int[] arry = {0x01010142, 0x7f04039f, 0x7f0403a0, 0x7f0403a1};

  /**
   * All seven elements are in the 0x0101 range. Several other arrays also contain only 0x0101
   * values: arrB, arrC, arrH, arrI, arrJ, arrh2, arri2, arrs2, arrw2, arrz2, arrO3, arrL4, arrM4,
   * arrQ4, arrY6, arrd7 and arre7.
   */
  public static final int[] arrz = {0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393};

  public static final int[] arrAU = {0x01010034, 0x7f04003a, 0x7f04003b, 0x7f04003c, 0x7f04003d, 0x7f04003e, 0x7f040141, 0x7f040142, 0x7f040143, 0x7f040144, 0x7f040146, 0x7f040147, 0x7f040148, 0x7f040149, 0x7f04017f, 0x7f040195, 0x7f04019e, 0x7f0401f4, 0x7f04023d, 0x7f040367, 0x7f040383};

  /**
   * After two 0x0101 entries, this array holds long consecutive runs starting at 0x7f040000. The
   * run omits 0x7f04000d, which appears instead in arrP3.
   */
  public static final int[] arrBU = {0x01010057, 0x010100ae, 0x7f040000, 0x7f040001, 0x7f040002, 0x7f040003, 0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007, 0x7f040008, 0x7f040009, 0x7f04000a, 0x7f04000b, 0x7f04000c, 0x7f04000e, 0x7f04000f, 0x7f040010, 0x7f040011, 0x7f040012, 0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017, 0x7f040018, 0x7f040019, 0x7f04001a, 0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f040024, 0x7f040025, 0x7f040026, 0x7f040027, 0x7f040028, 0x7f040039, 0x7f040065, 0x7f040076, 0x7f040077, 0x7f040078, 0x7f040079, 0x7f04007a, 0x7f040080, 0x7f040081, 0x7f040095, 0x7f04009e, 0x7f0400ca, 0x7f0400cb, 0x7f0400cc, 0x7f0400cd, 0x7f0400ce, 0x7f0400cf, 0x7f0400d0, 0x7f0400d7, 0x7f0400d8, 0x7f0400df, 0x7f040109, 0x7f040134, 0x7f040135, 0x7f040136, 0x7f04013a, 0x7f04013c, 0x7f04014c, 0x7f04014d, 0x7f04014f, 0x7f040150, 0x7f040151, 0x7f0401b8, 0x7f0401c7, 0x7f040240, 0x7f040241, 0x7f040242, 0x7f040243, 0x7f040246, 0x7f040247, 0x7f040248, 0x7f040249, 0x7f04024a, 0x7f04024b, 0x7f04024c, 0x7f04024d, 0x7f04024e, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402ca, 0x7f0402cc, 0x7f0402d6, 0x7f0402d9, 0x7f0402da, 0x7f0402db, 0x7f0402f6, 0x7f0402f7, 0x7f0402f8, 0x7f0402f9, 0x7f040319, 0x7f04031a, 0x7f040346, 0x7f040372, 0x7f040374, 0x7f040375, 0x7f040376, 0x7f040378, 0x7f040379, 0x7f04037a, 0x7f04037b, 0x7f04037e, 0x7f04037f, 0x7f0403b3, 0x7f0403b4, 0x7f0403b5, 0x7f0403b6, 0x7f0403e2, 0x7f0403f4, 0x7f0403f5, 0x7f0403f6, 0x7f0403f7, 0x7f0403f8, 0x7f0403f9, 0x7f0403fa, 0x7f0403fb, 0x7f0403fc, 0x7f0403fd};

  public static final int[] arrCU = {0x7f040041, 0x7f04004c, 0x7f04004e, 0x7f0401ba, 0x7f04027c, 0x7f0402a1, 0x7f0403e1};

  public static final int[] arrKU = {0x01010139, 0x7f0401af, 0x7f0401cc, 0x7f040285, 0x7f040303, 0x7f040305, 0x7f0403bd, 0x7f0403c0, 0x7f0403c2};

  /**
   * The last three elements, 0x7f0402ac, 0x7f0402ae and 0x7f0402af, are exactly the contents of
   * arrk2.
   */
  public static final int[] arrTU = {0x7f040049, 0x7f040152, 0x7f040172, 0x7f040173, 0x7f040174, 0x7f040175, 0x7f040176, 0x7f0401b2, 0x7f0402ac, 0x7f0402ae, 0x7f0402af};

  public static final int[] arrUU = {0x7f040049, 0x7f040152, 0x7f0401d6, 0x7f0401d9, 0x7f0401db, 0x7f0401dc, 0x7f0401df, 0x7f0401eb, 0x7f0401ec, 0x7f0401ed, 0x7f0401f3, 0x7f040283};

  /**
   * The run 0x7f040057 through 0x7f04005f omits 0x7f04005c, which is the sole element of arrj4.
   */
  public static final int[] arrVU = {0x01010440, 0x7f040049, 0x7f040057, 0x7f040058, 0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f04005d, 0x7f04005e, 0x7f04005f, 0x7f0401a5, 0x7f0402fe, 0x7f040301};

  public static final int[] arri0 = {0x7f040029};

  /**
   * Its 0x7f040100 to 0x7f040106 entries skip 0x7f040102 and 0x7f040105. arrx4 holds that run
   * without gaps.
   */
  public static final int[] arrj0 = {0x0101013f, 0x01010140, 0x7f04008b, 0x7f04008c, 0x7f04008d, 0x7f04008f, 0x7f040090, 0x7f040091, 0x7f040100, 0x7f040101, 0x7f040103, 0x7f040104, 0x7f040106};

  public static final int[] arrk0 = {0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f, 0x0101014f, 0x010101e5, 0x7f040098, 0x7f040099, 0x7f04009c, 0x7f04009d, 0x7f04009f, 0x7f0400a0, 0x7f0400a1, 0x7f0400a3, 0x7f0400a4, 0x7f0400a5, 0x7f0400a6, 0x7f0400a7, 0x7f0400a8, 0x7f0400a9, 0x7f0400ae, 0x7f0400af, 0x7f0400b0, 0x7f0400b2, 0x7f0400bb, 0x7f0400bc, 0x7f0400bd, 0x7f0400be, 0x7f0400bf, 0x7f0400c0, 0x7f0400c1, 0x7f04015e, 0x7f0401b0, 0x7f0401bd, 0x7f0401c1, 0x7f0402ea, 0x7f0402fe, 0x7f040301, 0x7f040308, 0x7f040380, 0x7f040386};

  /**
   * Shares 0x7f0402fb and 0x7f040310 with arrV2, but has 0x7f040097 where arrV2 has 0x7f040096.
   */
  public static final int[] arra1 = {0x7f040097, 0x7f0400aa, 0x7f0400ab, 0x7f0400ac, 0x7f0402fb, 0x7f04030f, 0x7f040310};

  public static final int[] arri1 = {0x7f0401cd, 0x7f0401cf, 0x7f0401d0};

  public static final int[] arrj1 = {0x7f0400b7, 0x7f0400ba};

  public static final int[] arrm1 = {0x7f0400b8, 0x7f040274, 0x7f0402fc};

  public static final int[] arrq1 = {0x7f0400c6, 0x7f0400c7, 0x7f040107, 0x7f040169, 0x7f04016a, 0x7f04016b, 0x7f04016c, 0x7f04016d, 0x7f04016e, 0x7f04016f, 0x7f04027f, 0x7f0402f1, 0x7f0402f3, 0x7f04032f, 0x7f0403a5, 0x7f0403a6, 0x7f0403b2};

  public static final int[] arrr1 = {0x7f040200, 0x7f040201};

  public static final int[] arrs1 = {0x010101a5, 0x0101031f, 0x7f04002b};

  public static final int[] arrt1 = {0x01010107, 0x7f04007b, 0x7f040082, 0x7f040083};

  /**
   * Contains the run 0x7f040202 to 0x7f04022b (42 values) followed by 0x7f04022d to 0x7f040234 (8
   * values), so it holds 50 consecutive-range entries with only 0x7f04022c missing. That missing
   * value appears in arrz1. arrv1, arrx1 and arrq2 contain the same gap.
   */
  public static final int[] arru1 = {0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f040030, 0x7f040052, 0x7f040053, 0x7f040054, 0x7f040094, 0x7f0400f5, 0x7f0400f6, 0x7f040140, 0x7f040181, 0x7f040182, 0x7f040183, 0x7f040184, 0x7f040185, 0x7f040186, 0x7f040187, 0x7f040188, 0x7f040189, 0x7f04018a, 0x7f04018b, 0x7f04018c, 0x7f04018d, 0x7f04018f, 0x7f040190, 0x7f040191, 0x7f040192, 0x7f040193, 0x7f040202, 0x7f040203, 0x7f040204, 0x7f040205, 0x7f040206, 0x7f040207, 0x7f040208, 0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f04020c, 0x7f04020d, 0x7f04020e, 0x7f04020f, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217, 0x7f040218, 0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022d, 0x7f04022e, 0x7f04022f, 0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234, 0x7f040292, 0x7f040293, 0x7f0402bb, 0x7f0402c2, 0x7f0403c6, 0x7f0403c8, 0x7f0403e3};

  /**
   * Shares its leading 0x010100c4 and most of the 0x7f040202 to 0x7f040234 run with arru1. It ends
   * at 0x7f040237, which no other array here contains.
   */
  public static final int[] arrv1 = {0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9, 0x010100dc, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010103b3, 0x010103b4, 0x01010440, 0x7f040052, 0x7f040053, 0x7f040054, 0x7f040094, 0x7f0400f2, 0x7f0400f5, 0x7f0400f6, 0x7f040181, 0x7f040182, 0x7f040183, 0x7f040184, 0x7f040185, 0x7f040186, 0x7f040187, 0x7f040188, 0x7f040189, 0x7f04018a, 0x7f04018b, 0x7f04018c, 0x7f04018d, 0x7f04018f, 0x7f040190, 0x7f040191, 0x7f040192, 0x7f040193, 0x7f0401fa, 0x7f040202, 0x7f040203, 0x7f040204, 0x7f040205, 0x7f040206, 0x7f040207, 0x7f040208, 0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f04020c, 0x7f04020d, 0x7f04020e, 0x7f04020f, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217, 0x7f040218, 0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022d, 0x7f04022e, 0x7f04022f, 0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234, 0x7f040237};

  public static final int[] arrw1 = {0x7f0400f8, 0x7f0402c8};

  /**
   * Compared with arru1, this array adds 0x010101b5, 0x010101b6 and 0x7f040133, and it lacks
   * 0x7f0403e3, which is arru1's last element.
   */
  public static final int[] arrx1 = {0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010101b5, 0x010101b6, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f040030, 0x7f040052, 0x7f040053, 0x7f040054, 0x7f040094, 0x7f0400f5, 0x7f0400f6, 0x7f040133, 0x7f040140, 0x7f040181, 0x7f040182, 0x7f040183, 0x7f040184, 0x7f040185, 0x7f040186, 0x7f040187, 0x7f040188, 0x7f040189, 0x7f04018a, 0x7f04018b, 0x7f04018c, 0x7f04018d, 0x7f04018f, 0x7f040190, 0x7f040191, 0x7f040192, 0x7f040193, 0x7f040202, 0x7f040203, 0x7f040204, 0x7f040205, 0x7f040206, 0x7f040207, 0x7f040208, 0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f04020c, 0x7f04020d, 0x7f04020e, 0x7f04020f, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217, 0x7f040218, 0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022d, 0x7f04022e, 0x7f04022f, 0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234, 0x7f040292, 0x7f040293, 0x7f0402bb, 0x7f0402c2, 0x7f0403c6, 0x7f0403c8};

  public static final int[] arry1 = {0x7f0401f0, 0x7f04032d};

  /**
   * 0x7f04022c appears here, filling the one gap in the long runs of arru1, arrv1, arrx1 and
   * arrq2.
   */
  public static final int[] arrz1 = {0x010100b3, 0x7f0401fd, 0x7f0401fe, 0x7f0401ff, 0x7f04022c, 0x7f040235, 0x7f040236};

  public static final int[] arrA1 = {0x7f040038, 0x7f04011f, 0x7f040120, 0x7f040121, 0x7f040122, 0x7f040123, 0x7f040124, 0x7f040128, 0x7f040129};

  public static final int[] arrB1 = {0x7f040036, 0x7f040037, 0x7f040050, 0x7f0400c9, 0x7f040145, 0x7f0401a4, 0x7f040318, 0x7f04038d};

  public static final int[] arrC1 = {0x7f0400c5, 0x7f040152, 0x7f040170, 0x7f0401b0, 0x7f040308, 0x7f04030d};

  public static final int[] arrD1 = {0x7f040055, 0x7f040056};

  public static final int[] arrG1 = {0x0101000e, 0x7f040049, 0x7f04004a, 0x7f040060, 0x7f040152, 0x7f04015e, 0x7f040177, 0x7f040178, 0x7f0401b0, 0x7f0401bb, 0x7f04027e, 0x7f0402d1, 0x7f0402ea, 0x7f0402fe, 0x7f040301, 0x7f040308, 0x7f0403dd};

  /**
   * The single element 0x7f040055 is also the first element of arrD1.
   */
  public static final int[] arrW1 = {0x7f040055};

  public static final int[] arrY1 = {0x7f0401e7, 0x7f04023e};

  public static final int[] arrb2 = {0x7f040197, 0x7f040198, 0x7f040199, 0x7f04019a, 0x7f04019b, 0x7f04019c};

  public static final int[] arrc2 = {0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040194, 0x7f04019d, 0x7f04019e, 0x7f04019f, 0x7f0403cd};

  public static final int[] arrd2 = {0x01010109, 0x01010200, 0x7f0401a0};

  public static final int[] arrh2 = {0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};

  public static final int[] arri2 = {0x010101a5, 0x01010514};

  public static final int[] arrj2 = {0x7f04002d, 0x7f040075, 0x7f040108, 0x7f04011c, 0x7f0402aa, 0x7f0402ec, 0x7f0402ed, 0x7f0402ee, 0x7f0403eb};

  public static final int[] arrk2 = {0x7f0402ac, 0x7f0402ae, 0x7f0402af};

  /**
   * Its first twelve elements are 0x0101 values. Elements 1 through 11 match arrY6 exactly, and
   * after the 0x0101 block it continues with the same six 0x7f04 values that start the tails of
   * arrm2 and arro2.
   */
  public static final int[] arrl2 = {0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f04011e, 0x7f0401a1, 0x7f040292, 0x7f040294, 0x7f0403c6, 0x7f0403c8};

  /**
   * This array and arro2 both have 20 elements, and their first 16 are identical. This one ends
   * with 0x7f0403ed through 0x7f0403f0, while arro2 ends one step lower, with 0x7f0403ec through
   * 0x7f0403ef.
   */
  public static final int[] arrm2 = {0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f04011e, 0x7f0401a1, 0x7f040292, 0x7f040294, 0x7f0403c6, 0x7f0403c8, 0x7f0403ed, 0x7f0403ee, 0x7f0403ef, 0x7f0403f0};

  public static final int[] arrn2 = {0x7f04011e, 0x7f040140, 0x7f0401a1, 0x7f0401ee, 0x7f040294, 0x7f0402bb, 0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f040311, 0x7f0403c6};

  public static final int[] arro2 = {0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f04011e, 0x7f0401a1, 0x7f040292, 0x7f040294, 0x7f0403c6, 0x7f0403c8, 0x7f0403ec, 0x7f0403ed, 0x7f0403ee, 0x7f0403ef};

  public static final int[] arrp2 = {0x7f0401a1, 0x7f040294, 0x7f040295, 0x7f040296, 0x7f0402a3, 0x7f0402a5, 0x7f0402a6, 0x7f0403ca, 0x7f0403cb, 0x7f0403cc};

  /**
   * Its 0x7f040202 to 0x7f040234 run lacks both 0x7f040221 and 0x7f04022c. 0x7f040221 appears in
   * arrc4, and 0x7f04022c appears in arrz1.
   */
  public static final int[] arrq2 = {0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5, 0x010103b6, 0x7f040052, 0x7f040053, 0x7f040054, 0x7f040094, 0x7f0400f5, 0x7f0400f6, 0x7f040202, 0x7f040203, 0x7f040204, 0x7f040205, 0x7f040206, 0x7f040207, 0x7f040208, 0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f04020c, 0x7f04020d, 0x7f04020e, 0x7f04020f, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217, 0x7f040218, 0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022d, 0x7f04022e, 0x7f04022f, 0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234, 0x7f04027d, 0x7f040281, 0x7f040284, 0x7f040288};

  public static final int[] arrr2 = {0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f040139, 0x7f04013b, 0x7f040282, 0x7f040306};

  public static final int[] arrs2 = {0x010100b3, 0x010100f4, 0x010100f5, 0x01010181};

  public static final int[] arrt2 = {0x7f0401ca, 0x7f0401ce};

  public static final int[] arrw2 = {0x010102ac, 0x010102ad};

  public static final int[] arrx2 = {0x7f040042, 0x7f040043, 0x7f040044, 0x7f040045};

  public static final int[] arry2 = {0x7f04025d, 0x7f04025e, 0x7f04025f, 0x7f040260, 0x7f040261};

  public static final int[] arrz2 = {0x01010220};

  public static final int[] arrB2 = {0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x010101e5, 0x7f040049, 0x7f04004a, 0x7f040110, 0x7f040152, 0x7f0401bc, 0x7f0401be, 0x7f0401bf, 0x7f0401c0, 0x7f0401c2, 0x7f0401c3, 0x7f0402ea, 0x7f0402fe, 0x7f040301, 0x7f040330, 0x7f040331};

  public static final int[] arrV2 = {0x7f040096, 0x7f0402fb, 0x7f040310};

  public static final int[] arrZ2 = {0x0101020d, 0x7f04012a, 0x7f04012b, 0x7f04012c, 0x7f04012d, 0x7f04029f, 0x7f0402d8, 0x7f0403fe, 0x7f0403ff, 0x7f040400};

  public static final int[] arri3 = {0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f0401d7, 0x7f0401e0, 0x7f0401e1, 0x7f0401e8, 0x7f0401e9, 0x7f0401ed};

  public static final int[] arrt3 = {0x010101e5, 0x7f04008e, 0x7f040098, 0x7f04009a, 0x7f04009b, 0x7f04009c, 0x7f0402ea, 0x7f0402fe, 0x7f040301, 0x7f04032a, 0x7f040330, 0x7f040331};

  /**
   * The contents are identical to arrx3 but held in a separate array object. Its last element,
   * 0x7f0403de, is also the sole element of arrP4.
   */
  public static final int[] arru3 = {0x7f040082, 0x7f0403de};

  public static final int[] arrx3 = {0x7f040082, 0x7f0403de};

  /**
   * The pair 0x7f0402fe and 0x7f040301 also occurs inside arrVU, arrk0, arrG1, arrB2, arrt3,
   * arrX3, arrx4 and arrI5.
   */
  public static final int[] arrA3 = {0x7f0402fe, 0x7f040301};

  /**
   * arrD3 and arrH3 differ only in their first element: 0x010104b6 here and 0x01010034 in arrH3.
   * Both end with 0x0101057f and 0x7f04023d.
   */
  public static final int[] arrD3 = {0x010104b6, 0x0101057f, 0x7f04023d};

  public static final int[] arrH3 = {0x01010034, 0x0101057f, 0x7f04023d};

  public static final int[] arrL3 = {0x7f0400b9, 0x7f0401ef};

  public static final int[] arrM3 = {0x7f04029b};

  public static final int[] arrO3 = {0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0};

  /**
   * 0x7f04000d, the value that arrBU omits from its opening run, appears here among the 0x7f04
   * entries.
   */
  public static final int[] arrP3 = {0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1, 0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f04000d, 0x7f04001f, 0x7f040021, 0x7f04002c, 0x7f0400f9, 0x7f0401c2, 0x7f0401c3, 0x7f0402a2, 0x7f040304, 0x7f0403b8};

  public static final int[] arrQ3 = {0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f0402d0, 0x7f040334};

  public static final int[] arrR3 = {0x7f040289, 0x7f04028a, 0x7f04028b, 0x7f04028c, 0x7f04028d, 0x7f04028e};

  public static final int[] arrS3 = {0x7f040030, 0x7f040140, 0x7f040291, 0x7f040293, 0x7f0402bb, 0x7f0403c6};

  public static final int[] arrT3 = {0x7f0402a4, 0x7f0402a7};

  public static final int[] arrU3 = {0x7f040034, 0x7f04011d, 0x7f0401fa, 0x7f04028f, 0x7f040292, 0x7f040309};

  public static final int[] arrV3 = {0x7f04012e, 0x7f0401fb};

  public static final int[] arrW3 = {0x7f040364, 0x7f040365, 0x7f040366};

  public static final int[] arrX3 = {0x010100d4, 0x010100dd, 0x0101011f, 0x7f040152, 0x7f0401a9, 0x7f0401d6, 0x7f0401d8, 0x7f0401da, 0x7f0401db, 0x7f0401dc, 0x7f0401dd, 0x7f0401e0, 0x7f0401e1, 0x7f0401e2, 0x7f0401e3, 0x7f0401e4, 0x7f0401e5, 0x7f0401e6, 0x7f0401ea, 0x7f0401ed, 0x7f040283, 0x7f0402fe, 0x7f040301};

  public static final int[] arrY3 = {0x7f0400b6, 0x7f040363};

  public static final int[] arrZ3 = {0x7f04013d, 0x7f04013e, 0x7f04013f, 0x7f04023c, 0x7f040279, 0x7f040280, 0x7f040297, 0x7f04029e, 0x7f0402a8, 0x7f0403b9, 0x7f0403ba, 0x7f0403bb};

  public static final int[] arra4 = {0x01010176, 0x010102c9, 0x7f0402a9};

  public static final int[] arrb4 = {0x7f040327};

  public static final int[] arrc4 = {0x010100dc, 0x0101031f, 0x7f040221, 0x7f040292, 0x7f0403e3};

  public static final int[] arrd4 = {0x7f040274};

  public static final int[] arrf4 = {0x7f040286, 0x7f0403e0};

  public static final int[] arrg4 = {0x7f0402ab, 0x7f0402b1};

  public static final int[] arrh4 = {0x010100c4, 0x010100eb, 0x010100f1, 0x7f040179, 0x7f04017a, 0x7f04017b, 0x7f04017c, 0x7f04017d, 0x7f0401fc, 0x7f0402e9, 0x7f040317, 0x7f04031d};

  public static final int[] arri4 = {0x7f0401d2};

  public static final int[] arrj4 = {0x7f04005c};

  public static final int[] arrl4 = {0x010100da, 0x0101011f, 0x01010220, 0x01010264, 0x7f0400bb, 0x7f0400e0, 0x7f04012f, 0x7f0401a6, 0x7f0401c4, 0x7f0401f9, 0x7f0402d4, 0x7f0402d5, 0x7f0402f4, 0x7f0402f5, 0x7f040335, 0x7f04033d, 0x7f0403e4};

  public static final int[] arrm4 = {0x7f04010b, 0x7f04010c, 0x7f04010d, 0x7f04010e, 0x7f04010f, 0x7f040111, 0x7f040112, 0x7f040113, 0x7f040114, 0x7f040115};

  public static final int[] arrx4 = {0x7f040100, 0x7f040101, 0x7f040102, 0x7f040103, 0x7f040104, 0x7f040105, 0x7f040106, 0x7f0402fe, 0x7f040301, 0x7f040330, 0x7f040331};

  public static final int[] arry4 = {0x0101000e, 0x01010024, 0x01010146, 0x010102de, 0x010102df, 0x7f0401a7, 0x7f0401a8, 0x7f0401f1, 0x7f0401f2, 0x7f04038e, 0x7f040391, 0x7f040394, 0x7f040395, 0x7f040396, 0x7f04039a, 0x7f04039b, 0x7f04039c, 0x7f0403a2, 0x7f0403bd, 0x7f0403be, 0x7f0403bf, 0x7f0403c1};

  public static final int[] arrz4 = {0x7f040313, 0x7f040314, 0x7f040315};

  public static final int[] arrA4 = {0x0101011f, 0x7f040020, 0x7f040031, 0x7f040046, 0x7f040049, 0x7f04004a, 0x7f040152, 0x7f04027a};

  public static final int[] arrJ4 = {0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f0402cb};

  public static final int[] arrK4 = {0x010100d0, 0x7f0400f7};

  /**
   * These are the same six values as arrH, held in a distinct array object.
   */
  public static final int[] arrL4 = {0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};

  /**
   * 0x01010199 is the only element. It also appears in arrI and arrJ.
   */
  public static final int[] arrM4 = {0x01010199};

  public static final int[] arrN4 = {0x7f040130};

  public static final int[] arrO4 = {0x01010124, 0x01010125, 0x01010142, 0x7f04030a, 0x7f04031b, 0x7f040344, 0x7f040345, 0x7f040347, 0x7f040397, 0x7f040398, 0x7f040399, 0x7f0403bc, 0x7f0403c3, 0x7f0403c4};

  public static final int[] arrP4 = {0x7f0403de};

  public static final int[] arrQ4 = {0x01010002, 0x010100f2, 0x0101014f};

  /**
   * The run 0x7f040348 to 0x7f04035e (23 values) is followed by 0x7f040360 to 0x7f040362 (3
   * values), giving 26 elements with 0x7f04035f absent.
   */
  public static final int[] arrR4 = {0x7f040348, 0x7f040349, 0x7f04034a, 0x7f04034b, 0x7f04034c, 0x7f04034d, 0x7f04034e, 0x7f04034f, 0x7f040350, 0x7f040351, 0x7f040352, 0x7f040353, 0x7f040354, 0x7f040355, 0x7f040356, 0x7f040357, 0x7f040358, 0x7f040359, 0x7f04035a, 0x7f04035b, 0x7f04035c, 0x7f04035d, 0x7f04035e, 0x7f040360, 0x7f040361, 0x7f040362};

  /**
   * The four 0x7f04 entries, 0x7f040195, 0x7f04019e, 0x7f040367 and 0x7f040383, all appear in
   * arrAU as well.
   */
  public static final int[] arrs5 = {0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f040195, 0x7f04019e, 0x7f040367, 0x7f040383};

  public static final int[] arrG5 = {0x7f040381};

  /**
   * The largest runs here are 0x7f04006a to 0x7f040074 and 0x7f04015f to 0x7f040165. Both are
   * consecutive and sit after the three leading 0x0101 entries.
   */
  public static final int[] arrI5 = {0x0101000e, 0x0101009a, 0x01010150, 0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006d, 0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071, 0x7f040072, 0x7f040073, 0x7f040074, 0x7f040116, 0x7f040117, 0x7f040118, 0x7f040119, 0x7f04011a, 0x7f04011b, 0x7f040156, 0x7f040157, 0x7f040158, 0x7f040159, 0x7f04015a, 0x7f04015b, 0x7f04015f, 0x7f040160, 0x7f040161, 0x7f040162, 0x7f040163, 0x7f040164, 0x7f040165, 0x7f040168, 0x7f0401ab, 0x7f0401ac, 0x7f0401ad, 0x7f0401ae, 0x7f0401b4, 0x7f0401b5, 0x7f0401b6, 0x7f0401b7, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402fe, 0x7f040301, 0x7f040322, 0x7f040323, 0x7f040324, 0x7f040325, 0x7f040326, 0x7f04033a, 0x7f04033b, 0x7f04033c};

  public static final int[] arrS6 = {0x01010034, 0x7f04015c, 0x7f04015d};

  public static final int[] arrW6 = {0x010100af, 0x01010140, 0x7f04007c, 0x7f0400c3, 0x7f0400c4, 0x7f0400fa, 0x7f0400fb, 0x7f0400fc, 0x7f0400fd, 0x7f0400fe, 0x7f0400ff, 0x7f040250, 0x7f040251, 0x7f04027b, 0x7f040283, 0x7f040299, 0x7f04029a, 0x7f0402cb, 0x7f040336, 0x7f040337, 0x7f040338, 0x7f0403a5, 0x7f0403a7, 0x7f0403a8, 0x7f0403a9, 0x7f0403aa, 0x7f0403ab, 0x7f0403ac, 0x7f0403ad, 0x7f0403ae};

  public static final int[] arrX6 = {0x01010034, 0x010100d5, 0x010100f6, 0x0101013f, 0x01010140, 0x0101014f, 0x7f040049};

  /**
   * All eleven elements are 0x0101 values, 0x01010320 through 0x01010328 followed by 0x010103fa
   * and 0x01010440, and they match arrl2's elements 1 through 11.
   */
  public static final int[] arrY6 = {0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440};

  public static final int[] arrZ6 = {0x010100d0, 0x7f04003f, 0x7f0400f3, 0x7f0400f4, 0x7f04014e, 0x7f0401fb, 0x7f040290, 0x7f0402bb, 0x7f040321, 0x7f0403c5, 0x7f0403c7};

  /**
   * The first element, 0x7f0400f7, is also the second element of arrK4.
   */
  public static final int[] arra7 = {0x7f0400f7, 0x7f0402e5, 0x7f0402e6, 0x7f0402e7, 0x7f0402e8};

  /**
   * 0x01010000 is the smallest value in any array here, and 0x7f040400, the last element of arrZ2,
   * is the largest.
   */
  public static final int[] arrb7 = {0x01010000, 0x010100da, 0x7f0402ad, 0x7f0402b0, 0x7f04038b};

  public static final int[] arrc7 = {0x010100d4, 0x7f040049, 0x7f04004a};

  /**
   * The single element 0x010100c4 is also the first element of arru1, arrv1, arrx1, arrq2 and
   * arrh4, and the second element of arrr2.
   */
  public static final int[] arrd7 = {0x010100c4};

  /**
   * All three elements are 0x0101 values. 0x010100d0 is shared with arrI, arrK4, arrO3 and arrZ6,
   * among others.
   */
  public static final int[] arre7 = {0x010100d0, 0x010100f2, 0x010100f3};
}
