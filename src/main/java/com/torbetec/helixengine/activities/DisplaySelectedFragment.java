/*
 * Displays a fragment through a suspendable lambda that holds an activity, a fragment and a tag;
 * its step method b builds a transaction on the activity's manager, sets fade animations, adds the
 * fragment, tags the transaction and hands the resulting record back to that manager. a(Object, c)
 * makes a new instance bound to a completion and stores the incoming value as scope, and a(Object,
 * Object) creates such an instance and passes it on with a result value through a resolver call.
 * Nearly every value, including message text, ids and container numbers, is fetched through
 * numbered resolver calls instead of being written directly. Messages are decoded from stringTable
 * by start, length and key triples. The static helpers each test a resolved integer against zero
 * and then either forward their arguments to one resolver call or return a fixed default.
 */
package com.torbetec.helixengine.activities;

import androidx.fragment.app.Fragment;

import f.a.o;

import h.k.a.a;
import h.k.a.j_2;
import h.k.a.k_2;
import h.k.a.s;

import i.h_2;
import i.k.c;
import i.k.i.a.e;
import i.k.i.a.i_2;
import i.m.a.b_2;

import java.io.PrintStream;

/**
 * The captured activity, fragment and tag are fixed at construction, while scope is set only after
 * construction, inside a(Object, c).
 */
@e(c = "com.torbetec.helixengine.activities.MainActivity$displaySelectedFragment$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class DisplaySelectedFragment extends i_2 implements b_2 {
    // Encoded string table
    private static final short[] stringTable;
    // Holds the value passed to a(Object, c), cast to o; it is null on an instance built directly
    // through the constructor.
    public o scope;
    // Public so that generated step logic can read and write it.
    public int label;
    // Final, and reached in a and b through MemberResolver 34699 with this, not read directly.
    public final h.b.k.i_2 $activity;
    // Reached in a and b through MemberResolver 89115, which receives this.
    public final Fragment $fragment;
    // Reached through ReflectionCache2 37302 with this; b uses the result as the transaction's
    // tag.
    public final String $tag;

    static {
        try {
            // The table length is a resolved integer XOR 0x860cc8, so the array must be at least
            // 198 long or the stores below throw ArrayIndexOutOfBoundsException and fail class
            // initialisation.
            short[] table = new short[((Integer) ConstantResolver.resolve(52065,
                    (Integer) (new Object[]{new Integer(8784910)})[0], new Object[0])).intValue() ^ 0x860cc8];
            // Entries are encoded; readers take a slice from a start index and length and decode
            // it with a key, so editing any value changes every message that overlaps it.
            table[0] = 1313;
            table[1] = 1325;
            table[2] = 1327;
            table[3] = 1330;
            table[4] = 1326;
            table[5] = 1319;
            table[6] = 1334;
            table[7] = 1323;
            table[8] = 1325;
            table[9] = 1324;
            table[10] = 558;
            table[11] = 556;
            table[12] = 571;
            table[13] = 550;
            table[14] = 569;
            table[15] = 550;
            table[16] = 571;
            table[17] = 566;
            table[18] = 609;
            table[19] = 572;
            table[20] = 570;
            table[21] = 575;
            table[22] = 575;
            table[23] = 544;
            table[24] = 573;
            table[25] = 571;
            table[26] = 521;
            table[27] = 573;
            table[28] = 558;
            table[29] = 552;
            table[30] = 546;
            table[31] = 554;
            table[32] = 545;
            table[33] = 571;
            table[34] = 514;
            table[35] = 558;
            table[36] = 545;
            table[37] = 558;
            table[38] = 552;
            table[39] = 554;
            table[40] = 573;
            table[41] = 609;
            table[42] = 557;
            table[43] = 554;
            table[44] = 552;
            table[45] = 550;
            table[46] = 545;
            table[47] = 539;
            table[48] = 573;
            table[49] = 558;
            table[50] = 545;
            table[51] = 572;
            table[52] = 558;
            table[53] = 556;
            table[54] = 571;
            table[55] = 550;
            table[56] = 544;
            table[57] = 545;
            table[58] = 615;
            table[59] = 614;
            table[60] = 3319;
            table[61] = 3323;
            table[62] = 3321;
            table[63] = 3321;
            table[64] = 3325;
            table[65] = 3296;
            table[66] = 3252;
            table[67] = 3317;
            table[68] = 3320;
            table[69] = 3302;
            table[70] = 3313;
            table[71] = 3317;
            table[72] = 3312;
            table[73] = 3309;
            table[74] = 3252;
            table[75] = 3319;
            table[76] = 3317;
            table[77] = 3320;
            table[78] = 3320;
            table[79] = 3313;
            table[80] = 3312;
            table[81] = 831;
            table[82] = 771;
            table[83] = 770;
            table[84] = 792;
            table[85] = 843;
            table[86] = 813;
            table[87] = 793;
            table[88] = 778;
            table[89] = 780;
            table[90] = 774;
            table[91] = 782;
            table[92] = 773;
            table[93] = 799;
            table[94] = 831;
            table[95] = 793;
            table[96] = 778;
            table[97] = 773;
            table[98] = 792;
            table[99] = 778;
            table[100] = 776;
            table[101] = 799;
            table[102] = 770;
            table[103] = 772;
            table[104] = 773;
            table[105] = 843;
            table[106] = 770;
            table[107] = 792;
            table[108] = 843;
            table[109] = 773;
            table[110] = 772;
            table[111] = 799;
            table[112] = 843;
            table[113] = 778;
            table[114] = 775;
            table[115] = 775;
            table[116] = 772;
            table[117] = 796;
            table[118] = 782;
            table[119] = 783;
            table[120] = 843;
            table[121] = 799;
            table[122] = 772;
            table[123] = 843;
            table[124] = 777;
            table[125] = 782;
            table[126] = 843;
            table[127] = 778;
            table[128] = 783;
            table[129] = 783;
            table[130] = 782;
            table[131] = 783;
            table[132] = 843;
            table[133] = 799;
            table[134] = 772;
            table[135] = 843;
            table[136] = 799;
            table[137] = 771;
            table[138] = 782;
            table[139] = 843;
            table[140] = 777;
            table[141] = 778;
            table[142] = 776;
            table[143] = 768;
            table[144] = 843;
            table[145] = 792;
            table[146] = 799;
            table[147] = 778;
            table[148] = 776;
            table[149] = 768;
            table[150] = 837;
            table[151] = 1958;
            table[152] = 1956;
            table[153] = 1961;
            table[154] = 1961;
            table[155] = 2021;
            table[156] = 1969;
            table[157] = 1962;
            table[158] = 2021;
            table[159] = 2018;
            table[160] = 1975;
            table[161] = 1952;
            table[162] = 1974;
            table[163] = 1968;
            table[164] = 1960;
            table[165] = 1952;
            table[166] = 2018;
            table[167] = 2021;
            table[168] = 1959;
            table[169] = 1952;
            table[170] = 1955;
            table[171] = 1962;
            table[172] = 1975;
            table[173] = 1952;
            table[174] = 2021;
            table[175] = 2018;
            table[176] = 1964;
            table[177] = 1963;
            table[178] = 1971;
            table[179] = 1962;
            table[180] = 1966;
            table[181] = 1952;
            table[182] = 2018;
            table[183] = 2021;
            table[184] = 1970;
            table[185] = 1964;
            table[186] = 1969;
            table[187] = 1965;
            table[188] = 2021;
            table[189] = 1958;
            table[190] = 1962;
            table[191] = 1975;
            table[192] = 1962;
            table[193] = 1968;
            table[194] = 1969;
            table[195] = 1964;
            table[196] = 1963;
            table[197] = 1952;
            // The array is published only after every entry is written.
            stringTable = table;
        } catch (Throwable thrown) {
            // A static initialiser cannot throw checked exceptions, so rethrow lets any failure
            // from the resolver escape unchanged, which leaves the class unusable.
            throw rethrow(thrown);
        }
    }

    public DisplaySelectedFragment(h.b.k.i_2 activity, Fragment fragment, String tag, c completion) throws Throwable {
        // The first super argument is a resolved integer XOR 0x27fdef, and completion is forwarded
        // unchanged.
        super(((Integer) ConstantResolver.resolve(52065,
                (Integer) (new Object[]{new Integer(2620909)})[0], new Object[0])).intValue() ^ 0x27fdef, completion);
        // The three captured values are stored after super returns and before the guarded block,
        // so any code reached from that block already sees them set.
        $activity = activity;
        $fragment = fragment;
        $tag = tag;
        // The block runs only when resolver 54849 yields zero or less; with a value of 1 the
        // constructor just stores its arguments.
        if (((Integer) GuardResolver.resolve(54849, null, new Object[0])).intValue() <= 0) {
            // A string from MemberResolver 1571 is passed through GuardResolver 77039 and then
            // converted into a Float by FloatResolver 97935.
            Float number = (Float) FloatResolver.resolve(97935, null,
                    new Object[]{(String) GuardResolver.resolve(77039, null,
                    new Object[]{(String) MemberResolver.resolve(1571)})});
            // That Float is handed, together with a PrintStream obtained from GuardResolver 70608,
            // to GuardResolver 8310.
            GuardResolver.resolve(8310,
                    (PrintStream) GuardResolver.resolve(70608), new Object[]{number});
        }
    }

    // Returns false unless guard 46597 is zero or less; otherwise record is cast to a, which
    // throws ClassCastException for any other type.
    public static boolean checkRecord(Object record) throws Throwable {
        return ((Integer) GuardResolver.resolve(46597, null, new Object[0])).intValue()
                <= 0 ? ((Boolean) MemberResolver.resolve(51231, (a) record)).booleanValue()
                : false;
    }

    // Gives the resolved short array when guard 89198 is zero or less, otherwise null.
    public static short[] getStringTable() throws Throwable {
        return ((Integer) StringResolver.resolve(89198, null, new Object[0])).intValue()
                <= 0 ? (short[]) MemberResolver.resolve(40397) : null;
    }

    // Guard 46597 must be strictly negative here, while checkRecord accepts zero; for a guard
    // value of 0 this returns null while checkRecord still forwards, and for -1 both forward.
    public static String decodeString(Object table, int start, int length, int key) throws Throwable {
        return ((Integer) GuardResolver.resolve(46597, null, new Object[0])).intValue()
                < 0
                ? (String) StringResolver.resolve(16429, null,
                new Object[]{(short[]) table, Integer.valueOf(start), Integer.valueOf(length), Integer.valueOf(key)}) : null;
    }

    // The message is cast to String before forwarding, so a non-String argument throws
    // ClassCastException while the guard allows the call.
    public static void consumeMessage(Object message) throws Throwable {
        if (((Integer) GuardResolver.resolve(56319, null, new Object[0])).intValue() <= 0) {
            MemberResolver.resolve(28630, null, new Object[]{(String) message});
        }
    }

    // Guard 6882 zero or more forwards manager as k_2 and record as a; otherwise the result is 0,
    // which is also a valid index.
    public static int indexForRecord(Object manager, Object record) throws Throwable {
        return ((Integer) GuardResolver.resolve(6882, null, new Object[0])).intValue()
                >= 0
                ? ((Integer) MemberResolver.resolve(44362, (k_2) manager,
                new Object[]{(a) record})).intValue() : 0;
    }

    // Uses the strict test on guard 46597, so a guard of exactly 0 yields false without touching
    // the transaction.
    public static boolean checkTransaction(Object transaction) throws Throwable {
        return ((Integer) GuardResolver.resolve(46597, null, new Object[0])).intValue()
                < 0 ? ((Boolean) MemberResolver.resolve(88230, (s) transaction)).booleanValue()
                : false;
    }

    // Same shape as checkTransaction but keyed on guard 6882 with zero allowed, forwarding to
    // resolver 79022.
    public static boolean inspectTransaction(Object transaction) throws Throwable {
        return ((Integer) GuardResolver.resolve(6882, null, new Object[0])).intValue()
                >= 0 ? ((Boolean) MemberResolver.resolve(79022, (s) transaction)).booleanValue()
                : false;
    }

    // Both the manager and the action are cast before the call, and flag is boxed into a Boolean
    // so it can travel in the argument array.
    public static void submitRecord(Object manager, Object action, boolean flag) throws Throwable {
        if (((Integer) GuardResolver.resolve(46597, null, new Object[0])).intValue() <= 0) {
            MemberResolver.resolve(52159, (k_2) manager,
                    new Object[]{(k_2.h_2) action, Boolean.valueOf(flag)});
        }
    }

    // Returns 0 when guard 46597 is zero or more, so 0 can mean either a real result or a skipped
    // call.
    public static int hashOf(Object value) throws Throwable {
        return ((Integer) GuardResolver.resolve(46597, null, new Object[0])).intValue()
                < 0
                ? ((Integer) StringResolver.resolve(25847, null, new Object[]{value}))
                .intValue() : 0;
    }

    // The lambda argument must be a DisplaySelectedFragment and the completion a c; null comes
    // back when guard 56319 is positive.
    public static c createContinuation(Object lambda, Object value, Object completion) throws Throwable {
        return ((Integer) GuardResolver.resolve(56319, null, new Object[0])).intValue()
                <= 0
                ? (c) MemberResolver.resolve(34008, (DisplaySelectedFragment) lambda,
                new Object[]{value, (c) completion}) : null;
    }

    // Unlike decodeString this requires guard 6882 to be strictly positive and uses resolver
    // 46114.
    public static String decodeSegment(Object table, int start, int length, int key) throws Throwable {
        return ((Integer) GuardResolver.resolve(6882, null, new Object[0])).intValue()
                > 0
                ? (String) StringResolver.resolve(46114, null,
                new Object[]{(short[]) table, Integer.valueOf(start), Integer.valueOf(length), Integer.valueOf(key)}) : null;
    }

    // Null when guard 46597 is positive.
    public static i.k.h.a getSuspendMarker() throws Throwable {
        return ((Integer) GuardResolver.resolve(46597, null, new Object[0])).intValue()
                <= 0 ? (i.k.h.a) MemberResolver.resolve(12031) : null;
    }

    // Gives 0 when guard 6882 is negative.
    public static int recordIndex(Object record) throws Throwable {
        return ((Integer) GuardResolver.resolve(6882, null, new Object[0])).intValue()
                >= 0 ? ((Integer) MemberResolver.resolve(92810, (a) record)).intValue() : 0;
    }

    // Needs guard 6882 strictly above zero; a guard of 0 yields null.
    public static h_2 getUnit() throws Throwable {
        return ((Integer) GuardResolver.resolve(6882, null, new Object[0])).intValue()
                > 0 ? (h_2) MemberResolver.resolve(39595) : null;
    }

    // The activity is cast to h.k.a.e before the call, so passing an object of any other type
    // fails with ClassCastException.
    public static j_2 getManager(Object activity) throws Throwable {
        return ((Integer) GuardResolver.resolve(6882, null, new Object[0])).intValue()
                > 0 ? (j_2) MemberResolver.resolve(74770, (h.k.a.e) activity, new Object[0])
                : null;
    }

    // Only a strictly negative guard 46597 opens a transaction; otherwise null is returned.
    public static s openTransaction(Object manager) throws Throwable {
        return ((Integer) GuardResolver.resolve(46597, null, new Object[0])).intValue()
                < 0 ? (s) MemberResolver.resolve(77157, (j_2) manager, new Object[0]) : null;
    }

    // Arguments are forwarded in the order container id, fragment, tag, operation; tag may be
    // null, as b passes it.
    public static void addFragment(Object transaction, int containerId, Object fragment, Object tag, int operation)
            throws Throwable {
        // Runs only for a strictly negative guard 56319, so zero makes the whole call a no-op.
        if (((Integer) GuardResolver.resolve(56319, null, new Object[0])).intValue() < 0) {
            MemberResolver.resolve(40050, (s) transaction,
                    new Object[]{Integer.valueOf(containerId), (Fragment) fragment, (String) tag, Integer.valueOf(operation)});
        }
    }

    // Returns null unless guard 46597 is below zero.
    public static k_2 managerOf(Object record) throws Throwable {
        return ((Integer) GuardResolver.resolve(46597, null, new Object[0])).intValue()
                < 0 ? (k_2) MemberResolver.resolve(40910, (a) record) : null;
    }

    // Forwards result unchanged to MemberResolver 73869 when guard 56319 is zero or less.
    public static void checkResult(Object result) throws Throwable {
        if (((Integer) GuardResolver.resolve(56319, null, new Object[0])).intValue() <= 0) {
            MemberResolver.resolve(73869, null, new Object[]{result});
        }
    }

    // Forwards only when guard 6882 is strictly positive, passing the value with name cast to
    // String.
    public static void checkValue(Object value, Object name) throws Throwable {
        if (((Integer) GuardResolver.resolve(6882, null, new Object[0])).intValue() > 0) {
            MemberResolver.resolve(44939, null, new Object[]{value, (String) name});
        }
    }

    // Builds a fresh instance per call rather than reusing this, so each run keeps its own scope
    // and completion.
    @Override
    public final c<h_2> a(Object value, c<?> completion) {
        try {
            // A null completion is rejected before any instance is made.
            if (completion == null) {
                // The message is decoded from the shared table using a start, length and key, each
                // a resolved integer XORed with its own constant.
                short[] strings = (short[]) ReflectionCache2.invokeWithArgs(7182, null,
                        new Object[0]);
                int keyPart = (Integer) ReflectionCache2.invokeWithArgs(99745, null,
                        new Object[]{(String) ReflectionCache2.invokeWithArgs(67151, null,
                        new Object[0])});
                // The decoded text is passed to resolver 77397 before anything is thrown.
                ReflectionCache2.invokeWithArgs(77397, null,
                        new Object[]{(String) ReflectionCache2.invokeWithArgs(11303, null,
                        new Object[]{strings,
                        Integer.valueOf(((Integer) ReflectionCache2.invokeWithArgs(99745,
                        null,
                        new Object[]{(String) ReflectionCache2.invokeWithArgs(98359, null,
                        new Object[0])})).intValue() ^ 0x1ab24a),
                        Integer.valueOf(((Integer) ReflectionCache2.invokeWithArgs(99745,
                        null,
                        new Object[]{(String) ReflectionCache2.invokeWithArgs(64825, null,
                        new Object[0])})).intValue() ^ 0x1ac8e4), Integer.valueOf(keyPart ^ 0x1accc1)})});
                // throw null raises a NullPointerException, so this branch never returns.
                throw null;
            }
            // The new instance takes the activity, fragment and tag values read from this, so the
            // copy shows the same fragment under the same tag.
            DisplaySelectedFragment created = new DisplaySelectedFragment((h.b.k.i_2) MemberResolver.resolve(34699,
                    null, new Object[]{this}),
                    (Fragment) MemberResolver.resolve(89115, null, new Object[]{this}),
                    (String) ReflectionCache2.invokeWithArgs(37302, null, new Object[]{this}),
                    completion);
            // The value must be an o or this cast fails; scope is set after construction, as the
            // constructor does not take it.
            created.scope = (o) value;
            // The double cast only changes the static type; the object is the new instance itself.
            return (c<h_2>) (c) created;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object a(Object value, Object completion) {
        try {
            // Resolver 16565 receives this, value and completion, and its result is cast to
            // DisplaySelectedFragment and passed to resolver 29948 together with the value from
            // resolver 17311; whatever 29948 returns is returned unchanged.
            return ReflectionCache2.invokeWithArgs(29948, null,
                    new Object[]{(DisplaySelectedFragment) (c) ReflectionCache2.invokeWithArgs(16565,
                    null, new Object[]{this, value, (c) completion}),
                    (h_2) ReflectionCache2.invokeWithArgs(17311, null, new Object[0])});
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Shows the fragment with fade animations in a new transaction tagged with the given tag.
    @Override
    public final Object b(Object result) {
        try {
            // These two numbers are later resolved and XORed to give the container id and the
            // operation code for addFragment.
            Object[] constants = {new Integer(2134660779), new Integer(2299171)};
            i.k.h.a suspended = (i.k.h.a) ReflectionCache2.invokeWithArgs(75301, null,
                    new Object[0]);
            // A nonzero result for this stops the method with an IllegalStateException before any
            // transaction is made.
            if (((Integer) ReflectionCache2.invokeWithArgs(18693, null, new Object[]{this}))
                    .intValue() != 0) {
                short[] strings = (short[]) ReflectionCache2.invokeWithArgs(7182, null,
                        new Object[0]);
                // keyPart supplies the decoding key after it is XORed with 0x1ac207; start and
                // length come from two other resolved strings.
                int keyPart = (Integer) ReflectionCache2.invokeWithArgs(99745, null,
                        new Object[]{(String) ReflectionCache3.resolveValue(21875, null,
                        new Object[0])});
                throw new IllegalStateException((String) ReflectionCache2.invokeWithArgs(11303,
                        null,
                        new Object[]{strings,
                        Integer.valueOf(((Integer) ReflectionCache2.invokeWithArgs(99745,
                        null,
                        new Object[]{(String) ReflectionCache3.resolveValue(26995, null,
                        new Object[0])})).intValue() ^ 0x1ab3ad),
                        Integer.valueOf(((Integer) ReflectionCache2.invokeWithArgs(99745,
                        null,
                        new Object[]{(String) ReflectionCache3.resolveValue(80807, null,
                        new Object[0])})).intValue() ^ 0x1aabf7), Integer.valueOf(keyPart ^ 0x1ac207)}));
            }
            // The incoming result is passed to a resolver call before any transaction work begins.
            ReflectionCache2.invokeWithArgs(88077, null, new Object[]{result});
            // The manager is taken from the captured activity, and a new transaction is opened on
            // it.
            s transaction = (s) ReflectionCache2.invokeWithArgs(13410, null,
                    new Object[]{(j_2) ReflectionCache2.invokeWithArgs(53380, null,
                    new Object[]{(h.b.k.i_2) MemberResolver.resolve(34699, null,
                    new Object[]{this})})});
            // This decoded text is handed with the transaction to resolver 42507 before animations
            // are set.
            short[] strings = (short[]) ReflectionCache2.invokeWithArgs(7182, null, new Object[0]);
            int keyPart = (Integer) ReflectionCache2.invokeWithArgs(99745, null,
                    new Object[]{(String) TransactionResolver.resolve(70582, null,
                    new Object[0])});
            TransactionResolver.resolve(42507, null,
                    new Object[]{transaction,
                    (String) TransactionResolver.resolve(59474, null,
                    new Object[]{strings,
                    Integer.valueOf(((Integer) ReflectionCache2.invokeWithArgs(99745, null,
                    new Object[]{(String) TransactionResolver.resolve(19858, null,
                    new Object[0])})).intValue() ^ 0x1ac143),
                    Integer.valueOf(((Integer) ReflectionCache2.invokeWithArgs(99745, null,
                    new Object[]{(String) TransactionResolver.resolve(70979, null,
                    new Object[0])})).intValue() ^ 0x1abdd4), Integer.valueOf(keyPart ^ 0x1aaa56)})});
            // Four animation slots are filled in the order fade_in, fade_out, fade_in, fade_out,
            // and they are set before the fragment is added.
            transaction.b_4 = android.R.anim.fade_in;
            transaction.c = android.R.anim.fade_out;
            transaction.d = android.R.anim.fade_in;
            transaction.e_3 = android.R.anim.fade_out;
            // The tag argument is null here; the tag is applied to the transaction later through
            // field j.
            TransactionResolver.resolve(27302, null,
                    new Object[]{transaction,
                    Integer.valueOf(((Integer) ConstantResolver.resolve(52065,
                    (Integer) constants[0], new Object[0])).intValue() ^ 0x345671),
                    (Fragment) MemberResolver.resolve(89115, null, new Object[]{this}),
                    null,
                    Integer.valueOf(((Integer) ConstantResolver.resolve(52065,
                    (Integer) constants[1], new Object[0])).intValue() ^ 0x231521)});
            // The tag is read before the checks below so it can be stored once both pass.
            String tagName = (String) ReflectionCache2.invokeWithArgs(37302, null,
                    new Object[]{this});
            // When resolver 45561 returns false for the transaction, b throws an
            // IllegalStateException with a decoded message.
            if (!(Boolean) TransactionResolver.resolve(45561, null, new Object[]{transaction})) {
                short[] messageStrings = (short[]) ReflectionCache2.invokeWithArgs(7182, null,
                        new Object[0]);
                int messageKey = (Integer) ReflectionCache2.invokeWithArgs(99745, null,
                        new Object[]{(String) ReflectionCache3.resolveValue(59440, null,
                        new Object[0])});
                throw new IllegalStateException((String) ReflectionCache2.invokeWithArgs(11303,
                        null,
                        new Object[]{messageStrings,
                        Integer.valueOf(((Integer) ReflectionCache2.invokeWithArgs(99745,
                        null,
                        new Object[]{(String) ReflectionCache3.resolveValue(71142, null,
                        new Object[0])})).intValue() ^ 0x1abad7),
                        Integer.valueOf(((Integer) ReflectionCache2.invokeWithArgs(99745,
                        null,
                        new Object[]{(String) ReflectionCache3.resolveValue(98530, null,
                        new Object[0])})).intValue() ^ 0x1aab59), Integer.valueOf(messageKey ^ 0x1aa856)}));
            }
            // The flag and tag are set only after the check above passes.
            transaction.h_3 = true;
            transaction.j = tagName;
            // The transaction object is used as a record of type a from here on; if it is not an
            // a, this cast throws ClassCastException.
            a record = (a) transaction;
            // A true result means the record is rejected and b throws an IllegalStateException
            // with a decoded message.
            if ((Boolean) TransactionResolver.resolve(32260, null, new Object[]{record})) {
                short[] messageStrings = (short[]) ReflectionCache2.invokeWithArgs(7182, null,
                        new Object[0]);
                int messageKey = (Integer) ReflectionCache2.invokeWithArgs(99745, null,
                        new Object[]{(String) TransactionResolver.resolve(76958, null,
                        new Object[0])});
                throw new IllegalStateException((String) ReflectionCache2.invokeWithArgs(11303,
                        null,
                        new Object[]{messageStrings,
                        Integer.valueOf(((Integer) ReflectionCache2.invokeWithArgs(99745,
                        null,
                        new Object[]{(String) SecondaryKeyResolver.resolve(68568, null,
                        new Object[0])})).intValue() ^ 0x1abd94),
                        Integer.valueOf(((Integer) ReflectionCache2.invokeWithArgs(99745,
                        null,
                        new Object[]{(String) TransactionResolver.resolve(25680, null,
                        new Object[0])})).intValue() ^ 0x1ac952), Integer.valueOf(messageKey ^ 0x1aba93)}));
            }
            // The record is marked before its index is taken, and the index comes from the same
            // manager it is then handed to.
            record.t = true;
            // u gets an index from the record's manager only when resolver 48787 returns true;
            // otherwise it is -1, for example when that check is false.
            record.u = ((Boolean) TransactionResolver.resolve(48787, null, new Object[]{record}))
                    .booleanValue()
                    ? ((Integer) TransactionResolver.resolve(91877, null,
                    new Object[]{(k_2) TransactionResolver.resolve(61588, null,
                    new Object[]{record}), record})).intValue() : -1;
            // The record is handed to its own manager with the flag false.
            TransactionResolver.resolve(43163, null,
                    new Object[]{(k_2) TransactionResolver.resolve(61588, null,
                    new Object[]{record}), record, Boolean.valueOf(false)});
            ((Integer) TransactionResolver.resolve(62574, null, new Object[]{record}))
                    .intValue();
            // Returns the same resolver 17311 value that a(Object, Object) passes on.
            return (h_2) ReflectionCache2.invokeWithArgs(17311, null, new Object[0]);
        } catch (Throwable thrown) {
            // Any failure, including the IllegalStateExceptions above, leaves the method unchanged
            // through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw rethrow(...) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
