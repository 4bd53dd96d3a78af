/*
 * Provides guarded reflection wrappers and id-keyed reflective lookups. Most wrappers read a guard
 * value once, then step through a switch whose state is XOR-ed with a fixed mask on each pass: one
 * branch makes the reflective call, and the other returns null or does nothing. The three lookup
 * overloads XOR the id with a per-overload constant to pick name strings, resolve a constant,
 * field or method through ReflectionBridge2, and store it in one of three static maps. They then
 * resolve, read or invoke it, and field reads go through the guarded readField.
 */
package com.torbetec.helixengine.activities;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Reflection helpers with flattened control flow; whether a method does its work
 * or returns the empty result depends on a guard value.
 *
 * This class maps integer ids to values, fields and methods resolved by name strings through
 * ReflectionBridge2. It builds each handle at most once per non-null result and serves it from a
 * static map afterwards.
 */
public class ReflectionHelper extends ReflectionBridge2 {

    public static int state = -98;


    /**
     * Returns the class loaded by name when FlowGuard.value() is negative, else null. Trace:
     * 1658504 ^ 0x194e99 = 17. A negative guard sets 1658597, which XORs to 124 and loads the
     * class. Any other guard sets 1658566, which XORs to 95, the null path.
     */
    public static Class findClass(Object name) {
        // The guard is read once at entry, so every branch decision in this call uses the same
        // value.
        int guard = FlowGuard.value();
        int _state = 1658504;
        for (;;) {
            // Each pass XORs the state with the same mask, so every assigned state value is the
            // mask XOR the case it should reach next.
            _state ^= 0x194e99;
            // A case that ends with break skip jumps past the return to the state reassignment at
            // the loop's end. A plain break instead reaches the return of the value just computed.
            skip: {
                Class result;
                switch (_state) {
                    case 17:
                        if (guard < 0) {
                            _state = 1658597;
                            continue;
                        }
                        break skip;
                    case 62:
                        break skip;
                    case 95:
                        {
                            result = null;
                            // This inner loop only walks two states: 1658628 XORs to 17, which
                            // sets 1659310, and that XORs to 7867 to return the null.
                            int innerState = 1658628;
                            for (;;) {
                                innerState ^= 0x194f15;
                                switch (innerState) {
                                    case 17:
                                        innerState = 1659310;
                                        continue;
                                    case 7867:
                                        return result;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 124:
                        // name must be a String, or the cast throws ClassCastException. Whatever
                        // ReflectiveInvoker.loadClass does with an unknown name carries through
                        // unchanged.
                        result = ReflectiveInvoker.loadClass((String) name);
                        break;
                    default:
                        continue;
                }
                // Reached only from case 124 through break; the null path returns from inside its
                // inner loop.
                return result;
            }
            _state = 1658566;
        }
    }

    /**
     * Returns cls.getFields() when FlowGuard.value() is zero or negative, else null. 1659403 XORs
     * to 23. A guard of zero or below sets 1659496, giving 116. Any other guard sets 1659465,
     * giving 85, whose inner loop goes 31 then 62 and returns null.
     */
    public static Field[] getPublicFields(Object cls) {
        int guard = FlowGuard.value();
        int _state = 1659403;
        for (;;) {
            _state ^= 0x19521c;
            skip: {
                Field[] fields;
                switch (_state) {
                    case 23:
                        if (guard <= 0) {
                            _state = 1659496;
                            continue;
                        }
                        break skip;
                    case 54:
                        break skip;
                    case 85:
                        {
                            fields = null;
                            int innerState = 1659527;
                            for (;;) {
                                innerState ^= 0x195298;
                                switch (innerState) {
                                    case 31:
                                        innerState = 1659558;
                                        continue;
                                    case 62:
                                        return fields;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 116:
                        // getFields lists only public fields, inherited ones included, and gives
                        // an empty array for a class with none. A non-Class argument fails the
                        // cast.
                        fields = ((Class) cls).getFields();
                        break;
                    default:
                        continue;
                }
                return fields;
            }
            _state = 1659465;
        }
    }

    /**
     * Calls setAccessible on the Method only when BranchGuard.value() is negative; otherwise it
     * returns without touching it. 1660302 XORs to 17. A negative guard leads through 1660395 to
     * 116. Any other leads through 1660364 to 83, whose inner states 17 and 50 just return.
     */
    public static void setMethodAccessible(Object method, boolean accessible) {
        int guard = BranchGuard.value();
        int _state = 1660302;
        for (;;) {
            _state ^= 0x19559f;
            skip: {
                switch (_state) {
                    case 17:
                        if (guard < 0) {
                            _state = 1660395;
                            continue;
                        }
                        break skip;
                    case 50:
                        break skip;
                    case 83:
                        {
                            int innerState = 1660426;
                            for (;;) {
                                innerState ^= 0x19561b;
                                switch (innerState) {
                                    case 17:
                                        innerState = 1660457;
                                        continue;
                                    case 50:
                                        return;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 116:
                        ((Method) method).setAccessible(accessible);
                        break;
                    default:
                        continue;
                }
                return;
            }
            _state = 1660364;
        }
    }

    /**
     * Returns a fixed three-character constant when LoopGuard.value() is zero or negative, else
     * null. 1660550 XORs to 17. A guard of zero or below sets 1661294, which XORs to 4089.
     * Otherwise 1661263 XORs to 4056 and returns null after inner states 19 and 50.
     */
    public static String getTagA() {
        int guard = LoopGuard.value();
        int _state = 1660550;
        for (;;) {
            _state ^= 0x195697;
            skip: {
                String b;
                switch (_state) {
                    case 17:
                        if (guard <= 0) {
                            _state = 1661294;
                            continue;
                        }
                        break skip;
                    case 4007:
                        break skip;
                    case 4056:
                        {
                            b = null;
                            int innerState = 1661325;
                            for (;;) {
                                innerState ^= 0x19599e;
                                switch (innerState) {
                                    case 19:
                                        innerState = 1661356;
                                        continue;
                                    case 50:
                                        return b;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 4089:
                        b = "\u06e2\u06d6\u06e0";
                        break;
                    default:
                        continue;
                }
                return b;
            }
            _state = 1661263;
        }
    }

    /**
     * Same shape as getTagA but driven by FlowGuard: its own constant comes back when the guard is
     * zero or negative, null otherwise. 1661449 XORs to 19, then 1662193 gives 1771 for the
     * constant and 1661511 gives 93 for null.
     */
    public static String getTagB() {
        int guard = FlowGuard.value();
        int _state = 1661449;
        for (;;) {
            _state ^= 0x195a1a;
            skip: {
                String b;
                switch (_state) {
                    case 19:
                        if (guard <= 0) {
                            _state = 1662193;
                            continue;
                        }
                        break skip;
                    case 50:
                        break skip;
                    case 93:
                        {
                            b = null;
                            int innerState = 1662224;
                            for (;;) {
                                innerState ^= 0x195d21;
                                switch (innerState) {
                                    case 14:
                                        return b;
                                    case 49:
                                        innerState = 1662255;
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 1771:
                        b = "\u06e0\u06d8\u06e0";
                        break;
                    default:
                        continue;
                }
                return b;
            }
            _state = 1661511;
        }
    }

    /**
     * Unlike the other two tag getters, this returns its constant when StepGuard.value() is
     * positive, and null for zero or below. 1662348 XORs to 17. A positive guard sets 1662441,
     * which gives 116. Otherwise 1662410 gives 87, and its inner states 17 and 16043 return null.
     */
    public static String getTagC() {
        int guard = StepGuard.value();
        int _state = 1662348;
        for (;;) {
            _state ^= 0x195d9d;
            skip: {
                String b;
                switch (_state) {
                    case 17:
                        if (guard > 0) {
                            _state = 1662441;
                            continue;
                        }
                        break skip;
                    case 54:
                        break skip;
                    case 87:
                        {
                            b = null;
                            int innerState = 1662472;
                            for (;;) {
                                innerState ^= 0x195e19;
                                switch (innerState) {
                                    case 17:
                                        innerState = 1663154;
                                        continue;
                                    case 16043:
                                        return b;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 116:
                        b = "\u06e1\u06ec\u06d6";
                        break;
                    default:
                        continue;
                }
                return b;
            }
            _state = 1662410;
        }
    }

    /**
     * Returns cls.getSuperclass() when FlowGuard.value() is negative, else null. The first state
     * here is 47: 1663247 ^ 0x196120. A negative guard sets 1663340, which XORs to 76. Any other
     * sets 1663309, which XORs to 109, whose inner states 23 and 54 return null.
     */
    public static Class getSuperclassOf(Object cls) {
        int guard = FlowGuard.value();
        int _state = 1663247;
        for (;;) {
            _state ^= 0x196120;
            skip: {
                Class superclass;
                switch (_state) {
                    case 14:
                        break skip;
                    case 47:
                        if (guard < 0) {
                            _state = 1663340;
                            continue;
                        }
                        break skip;
                    case 76:
                        // getSuperclass gives null for Object, interfaces and primitive types, so
                        // a null result can come from either branch.
                        superclass = ((Class) cls).getSuperclass();
                        break;
                    case 109:
                        {
                            superclass = null;
                            int innerState = 1663371;
                            for (;;) {
                                innerState ^= 0x19619c;
                                switch (innerState) {
                                    case 23:
                                        innerState = 1663402;
                                        continue;
                                    case 54:
                                        return superclass;
                                    default:
                                        continue;
                                }
                            }
                        }
                    default:
                        continue;
                }
                return superclass;
            }
            _state = 1663309;
        }
    }

    /**
     * Returns field.get(target) when BranchGuard.value() is zero or negative, else null without
     * reading. 1664146 XORs to 49. A guard of zero or below sets 1664239, giving 76, and any other
     * sets 1664208, giving 115. lookup(int, Object) reads through here, so its result follows the
     * same guard.
     */
    public static Object readField(Object field, Object target) throws IllegalAccessException {
        int guard = BranchGuard.value();
        int _state = 1664146;
        for (;;) {
            _state ^= 0x1964a3;
            skip: {
                Object value;
                switch (_state) {
                    case 18:
                        break skip;
                    case 49:
                        if (guard <= 0) {
                            _state = 1664239;
                            continue;
                        }
                        break skip;
                    case 76:
                        // For a static field the target is ignored. For an instance field a null
                        // target throws NullPointerException, and an inaccessible field throws
                        // IllegalAccessException unless setFieldAccessible enabled it first.
                        value = ((Field) field).get(target);
                        break;
                    case 115:
                        {
                            value = null;
                            int innerState = 1664270;
                            for (;;) {
                                innerState ^= 0x19651f;
                                switch (innerState) {
                                    case 17:
                                        innerState = 1664301;
                                        continue;
                                    case 50:
                                        return value;
                                    default:
                                        continue;
                                }
                            }
                        }
                    default:
                        continue;
                }
                return value;
            }
            _state = 1664208;
        }
    }

    /**
     * Calls setAccessible on the Field only when FlowGuard.value() is zero or negative. 1664394
     * XORs to 17. A guard of zero or below sets 1665138, giving 3561. Otherwise 1665107 gives 3528
     * and returns after inner states 51 and 18.
     */
    public static void setFieldAccessible(Object field, boolean accessible) {
        int guard = FlowGuard.value();
        int _state = 1664394;
        for (;;) {
            _state ^= 0x19659b;
            skip: {
                switch (_state) {
                    case 17:
                        if (guard <= 0) {
                            _state = 1665138;
                            continue;
                        }
                        break skip;
                    case 3503:
                        break skip;
                    case 3528:
                        {
                            int innerState = 1665169;
                            for (;;) {
                                innerState ^= 0x1968a2;
                                switch (innerState) {
                                    case 18:
                                        return;
                                    case 51:
                                        innerState = 1665200;
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 3561:
                        ((Field) field).setAccessible(accessible);
                        break;
                    default:
                        continue;
                }
                return;
            }
            _state = 1665107;
        }
    }

    // XORs each of the length shorts starting at offset with key
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        // length sets the output size. A negative length throws NegativeArraySizeException, and
        // zero returns an empty string on the first pass.
        char[] cA = new char[length];
        int i = 0;
        // Each character restarts this outer loop, which resets the state to 1665293, and that
        // XORs to 19. There i < length sets 1686218, which XORs to 54228, the character step. i >=
        // length breaks to 1665355, which XORs to 85, the return.
        next: for (;;) {
            int _state = 1665293;
            for (;;) {
                _state ^= 0x19691e;
                switch (_state) {
                    case 19:
                        if (i < length) {
                            _state = 1686218;
                            continue;
                        }
                        break;
                    case 50:
                        break;
                    case 85:
                        return new String(cA);
                    case 54228:
                        {
                            // 0 - (0 - offset - i) equals offset + i, so input runs from
                            // data[offset] to data[offset + length - 1]. An index past the array
                            // throws ArrayIndexOutOfBoundsException.
                            short value = data[0 - (0 - offset - i)];
                            // (value & ~key) | (~value & key) is value XOR key. The short is
                            // sign-extended first and the char cast keeps the low 16 bits.
                            // Example: value 0x0041 with key 0x0003 gives 0x0042, the character B.
                            cA[i] = (char) (value & ~key | ~value & key);
                            // 1 - (0 - i) is i + 1.
                            i = 1 - (0 - i);
                            // The inner states 1686249 and 1686280 XOR to 19 and 498, and 498
                            // jumps back to the outer loop for the next character.
                            int innerState = 1686249;
                            for (;;) {
                                innerState ^= 0x19bafa;
                                switch (innerState) {
                                    case 19:
                                        innerState = 1686280;
                                        continue;
                                    case 498:
                                        continue next;
                                    default:
                                        continue;
                                }
                            }
                        }
                    default:
                        continue;
                }
                _state = 1665355;
            }
        }
    }

    /**
     * Returns ReflectiveInvoker.findMethod(cls, methodName, descriptor) when FlowGuard.value() is
     * zero or negative, else null. 1686373 XORs to 19. A guard of zero or below sets 1686466,
     * giving 180. Otherwise 1686435 gives 213, whose inner states 19 and 1401 return null.
     */
    public static Object findMethod(Object cls, Object methodName, Object descriptor) {
        int guard = FlowGuard.value();
        int _state = 1686373;
        for (;;) {
            _state ^= 0x19bb76;
            skip: {
                Object method;
                switch (_state) {
                    case 19:
                        if (guard <= 0) {
                            _state = 1686466;
                            continue;
                        }
                        break skip;
                    case 180:
                        method = ReflectiveInvoker.findMethod((Class) cls, (String) methodName, (String) descriptor);
                        break;
                    case 213:
                        {
                            method = null;
                            int innerState = 1686497;
                            for (;;) {
                                innerState ^= 0x19bbf2;
                                switch (innerState) {
                                    case 19:
                                        innerState = 1687179;
                                        continue;
                                    case 1401:
                                        return method;
                                    default:
                                        continue;
                                }
                            }
                        }
                    case 242:
                        break skip;
                    default:
                        continue;
                }
                return method;
            }
            _state = 1686435;
        }
    }

    /**
     * Runs a chain of bit steps whose order is set by ReflectiveInvoker.decodeState. Each pass
     * decodes the current phase string to an int, applies that case's step and stores the next
     * phase. The result is temp1 at the point a phase decodes to 1754449, so both the value and
     * the number of passes depend on what decodeState returns.
     */
    public static int computeFlags() {
        int temp0 = 0;
        String phase = "\u06d8\u06df\u06e7";
        int flags = 0;
        int temp1 = 0;
        int mask = 0;
        for (;;) {
            switch (ReflectiveInvoker.decodeState(phase)) {
                case 1738715:
                    temp0 = temp1 & mask;
                    phase = "\u06e8\u06e4\u06e5";
                    break;
                case 1739154:
                    temp1 = ~mask;
                    phase = "\u06d9\u06eb\u06eb";
                    break;
                case 1741305:
                    flags = temp1 & ~0x1ac6e8;
                    phase = "\u06e2\u06dc\u06da";
                    break;
                case 1749472:
                    temp1 = 1754856;
                    phase = "\u06d7\u06d6\u06da";
                    break;
                case 1755497:
                    // Combines the bits saved in temp0, which are temp1 kept inside mask, with
                    // flags, which is temp1 with the 0x1ac6e8 bits cleared, as left by earlier
                    // steps.
                    temp1 = temp0 | flags;
                    phase = "\u06e7\u06e1\u06eb";
                    break;
                case 1754449:
                    // The only exit from the loop.
                    return temp1;
                default:
                    // Any phase that matches no case lands here. mask comes from a separately
                    // decoded constant rather than the current phase, and mask stays 0 until this
                    // branch has run once.
                    mask = ReflectiveInvoker.decodeState("\u06e7\u06ec\u06e6");
                    phase = "\u06d7\u06e4\u06df";
            }
        }
    }


    /**
     * Three id-keyed caches, one per lookup overload: methods, instance fields, and constants or
     * static fields. A stored null is not told apart from a missing entry, so an id that resolves
     * to nothing is looked up again on every call.
     */
    private static Map<Integer, Object> methodCache = new HashMap<>();
    private static Map<Integer, Object> fieldCache = new HashMap<>();
    private static Map<Integer, Object> classCache = new HashMap<>();

    // Resolves the constant or static field registered under the given id; the result is cached per id.
    public static Object lookup(int sang) {
        // The id is XOR-ed with 20170 before matching, so case 61930 is reached by id 48928, since
        // 48928 ^ 20170 = 61930. An id matching no case leaves koan null.
        Object koan = cachedClass(sang);
        if (koan == null) {
            switch(sang ^ 20170) {
                case 57259:
                    koan = new String(new byte[] { 81 ,90 ,105 ,112 ,79 ,84 ,105 ,67 ,120 ,113 ,113 ,77 ,120 ,50 ,120 ,120 ,57 ,53 ,108 ,120 ,79 ,54 ,72 });
                    break;
                case 61930:
                    koan = new String(new byte[] { 51, 80 });
                    break;
                case 66431:
                    koan = new String(new byte[] { 49 ,97 ,50 ,72 ,90 ,55 ,52 ,114 ,72 ,66 ,111 ,83 ,110 ,105 });
                    break;
                case 88222:
                    // The only entry in this overload resolved through
                    // ReflectionBridge2.findField, with three name strings; the other cases build
                    // string constants directly.
                    koan = ReflectionBridge2.findField(new String(new byte[] { 98 ,46 ,102 ,46 ,97 ,46 ,102 ,46 ,106 }), new String(new byte[] { 115 ,104 ,111 ,114 ,116 }), new String(new byte[] { 91, 83 }));
                    break;
            }
            cacheClass(sang, koan);
        }
        // resolve is inherited from ReflectionBridge2; the caller gets whatever it produces from
        // the cached entry.
        return resolve(koan);
    }

    // Reads the instance field registered under the given id from the target object; the field is cached per id.
    public static Object lookup(int sang, Object agong) {
        // Only one id matches here: 123703 ^ 81957 = 41746. Any other id leaves boddhi null.
        // readField then casts and dereferences it, which throws NullPointerException when its
        // guard allows the read and returns null otherwise.
        Object boddhi = cachedField(sang);
        if (boddhi == null) {
            switch(sang ^ 81957) {
                case 123703:
                    boddhi = ReflectionBridge2.findField(new String(new byte[] { 110 ,112 ,46 ,84 ,101 ,115 ,116 }), new String(new byte[] { 116 ,101 ,115 ,116 }), new String(new byte[] { 105 ,110 ,116 }));
                    break;
            }
            cacheField(sang, boddhi);
        }
        // Reading goes through the guarded readField, so this returns null without reading
        // whenever BranchGuard.value() is positive.
        return readField(boddhi, agong);
    }

    // Invokes the method registered under the given id on the target with the given arguments; the method is cached per id.
    public static Object lookup(int sang, Object agong, Object[] seongbul) throws Throwable {
        // The id is XOR-ed with 55299 before matching; for example id 97935 gives 97935 ^ 55299 =
        // 108172 and selects that case. Each case passes ReflectionBridge2.findMethod three name
        // strings and, where present, an array of further name strings of one to four entries.
        Object xanadu = cachedMethod(sang);
        if (xanadu == null) {
            switch(sang ^ 55299) {
                case 5121:
                    xanadu = ReflectionBridge2.findMethod(
                            new String(new byte[] { 98 ,46 ,102 ,46 ,97 ,46 ,102 ,46 ,-37 ,-91 ,-37 ,-106 ,-37 ,-106 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-106 ,-37 ,-105 ,-30 ,-127 ,-96 ,-30 ,-127 ,-92 ,-30 ,-127 ,-96 ,-37 ,-106 ,-30 ,-127 ,-93 ,-37 ,-94 ,-37 ,-90 ,-30 ,-127 ,-92 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-105 }),
                            new String(new byte[] { -37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-84 ,-37 ,-96 ,-37 ,-105 ,-37 ,-106 ,-37 ,-97 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-37 ,-84 ,-37 ,-84 ,-37 ,-93 ,-30 ,-127 ,-96 ,-30 ,-127 ,-93 ,-37 ,-91 ,-37 ,-84 ,-30 ,-127 ,-92 ,-37 ,-84 ,-30 ,-127 ,-92 ,-37 ,-91 }),
                            new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,83 ,116 ,114 ,105 ,110 ,103 }));
                    break;
                case 24867:
                    xanadu = ReflectionBridge2.findMethod(
                            new String(new byte[] { 99 ,111 ,109 ,46 ,116 ,101 ,97 ,109 ,104 ,101 ,108 ,105 ,120 ,46 ,104 ,101 ,108 ,105 ,120 ,101 ,110 ,103 ,105 ,110 ,101 ,46 ,97 ,99 ,116 ,105 ,118 ,105 ,116 ,105 ,101 ,115 ,46 ,-37 ,-91 ,-30 ,-127 ,-92 ,-30 ,-127 ,-93 ,-37 ,-106 ,-30 ,-127 ,-92 ,-30 ,-127 ,-96 ,-37 ,-96 ,-37 ,-106 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-30 ,-127 ,-96 ,-37 ,-91 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-106 ,-37 ,-106 ,-37 ,-96 ,-37 ,-91 ,-37 ,-88 ,-37 ,-84 }),
                            new String(new byte[] { -37 ,-91 ,-37 ,-106 ,-37 ,-106 ,-37 ,-84 ,-37 ,-95 ,-30 ,-127 ,-92 ,-37 ,-84 ,-30 ,-127 ,-96 ,-30 ,-127 ,-96 ,-30 ,-127 ,-96 ,-37 ,-91 ,-37 ,-89 ,-30 ,-127 ,-93 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-37 ,-96 ,-30 ,-127 ,-93 ,-37 ,-106 ,-30 ,-127 ,-92 ,-37 ,-91 }),
                            new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,83 ,116 ,114 ,105 ,110 ,103 }),
                            new String[] { new String(new byte[] { 91, 83 }), new String(new byte[] { 105, 110, 116 }), new String(new byte[] { 105, 110, 116 }), new String(new byte[] { 105, 110, 116 }) });
                    break;
                case 25680:
                    xanadu = ReflectionBridge2.findMethod(
                            new String(new byte[] { 98 ,46 ,102 ,46 ,97 ,46 ,102 ,46 ,-37 ,-91 ,-30 ,-127 ,-92 ,-37 ,-92 ,-37 ,-89 ,-37 ,-106 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-37 ,-106 ,-30 ,-127 ,-93 ,-37 ,-92 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-37 ,-106 ,-30 ,-127 ,-92 ,-37 ,-105 ,-37 ,-93 ,-37 ,-97 ,-37 ,-91 ,-37 ,-91 ,-37 ,-106 }),
                            new String(new byte[] { -37 ,-91 ,-37 ,-91 ,-37 ,-97 ,-37 ,-93 ,-30 ,-127 ,-96 ,-30 ,-127 ,-93 ,-30 ,-127 ,-96 ,-37 ,-91 ,-37 ,-91 ,-30 ,-127 ,-93 ,-37 ,-106 ,-30 ,-127 ,-96 ,-37 ,-105 ,-37 ,-91 ,-30 ,-127 ,-92 ,-37 ,-91 ,-37 ,-106 ,-37 ,-91 ,-37 ,-94 ,-37 ,-92 }),
                            new String(new byte[] { 98 ,111 ,111 ,108 ,101 ,97 ,110 }),
                            new String[] { new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,79 ,98 ,106 ,101 ,99 ,116 }) });
                    break;
                case 43057:
                    xanadu = ReflectionBridge2.findMethod(
                            new String(new byte[] { 99 ,111 ,109 ,46 ,116 ,101 ,97 ,109 ,104 ,101 ,108 ,105 ,120 ,46 ,104 ,101 ,108 ,105 ,120 ,101 ,110 ,103 ,105 ,110 ,101 ,46 ,97 ,99 ,116 ,105 ,118 ,105 ,116 ,105 ,101 ,115 ,46 ,-37 ,-91 ,-37 ,-100 ,-37 ,-91 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-91 ,-37 ,-105 ,-37 ,-93 ,-37 ,-106 ,-30 ,-127 ,-93 ,-30 ,-127 ,-93 ,-37 ,-106 ,-30 ,-127 ,-96 ,-37 ,-91 ,-30 ,-127 ,-93 ,-37 ,-91 ,-30 ,-127 ,-92 ,-30 ,-127 ,-96 ,-37 ,-92 ,-30 ,-127 ,-93 }),
                            new String(new byte[] { -37 ,-91 ,-37 ,-105 ,-30 ,-127 ,-96 ,-30 ,-127 ,-92 ,-37 ,-94 ,-37 ,-106 ,-30 ,-127 ,-96 ,-37 ,-91 ,-37 ,-89 ,-30 ,-127 ,-92 ,-37 ,-106 ,-37 ,-92 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-37 ,-100 ,-30 ,-127 ,-92 ,-37 ,-106 ,-30 ,-127 ,-92 }),
                            new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,83 ,116 ,114 ,105 ,110 ,103 }));
                    break;
                case 45056:
                    xanadu = ReflectionBridge2.findMethod(
                            new String(new byte[] { 98 ,46 ,102 ,46 ,97 ,46 ,-37 ,-91 ,-37 ,-93 ,-30 ,-127 ,-93 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-30 ,-127 ,-96 ,-30 ,-127 ,-92 ,-37 ,-84 ,-37 ,-90 ,-37 ,-105 ,-37 ,-93 ,-37 ,-94 ,-30 ,-127 ,-96 ,-30 ,-127 ,-93 ,-37 ,-106 ,-30 ,-127 ,-92 ,-37 ,-97 ,-30 ,-127 ,-92 ,-30 ,-127 ,-93 ,-30 ,-127 ,-93 }),
                            new String(new byte[] { -37 ,-90 ,-30 ,-127 ,-92 ,-37 ,-106 ,-30 ,-127 ,-92 ,-37 ,-84 ,-30 ,-127 ,-96 ,-37 ,-105 ,-37 ,-88 ,-30 ,-127 ,-96 ,-30 ,-127 ,-92 ,-37 ,-91 ,-37 ,-106 ,-37 ,-106 ,-30 ,-127 ,-93 ,-37 ,-106 ,-30 ,-127 ,-92 ,-37 ,-91 ,-37 ,-106 ,-30 ,-127 ,-92 ,-37 ,-106 }),
                            new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,117 ,116 ,105 ,108 ,46 ,76 ,105 ,115 ,116 }),
                            new String[] { new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,79 ,98 ,106 ,101 ,99 ,116 }) });
                    break;
                case 46247:
                    xanadu = ReflectionBridge2.findMethod(
                            new String(new byte[] { 99 ,111 ,109 ,46 ,116 ,101 ,97 ,109 ,104 ,101 ,108 ,105 ,120 ,46 ,104 ,101 ,108 ,105 ,120 ,101 ,110 ,103 ,105 ,110 ,101 ,46 ,97 ,99 ,116 ,105 ,118 ,105 ,116 ,105 ,101 ,115 ,46 ,-37 ,-91 ,-37 ,-100 ,-37 ,-91 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-91 ,-37 ,-105 ,-37 ,-93 ,-37 ,-106 ,-30 ,-127 ,-93 ,-30 ,-127 ,-93 ,-37 ,-106 ,-30 ,-127 ,-96 ,-37 ,-91 ,-30 ,-127 ,-93 ,-37 ,-91 ,-30 ,-127 ,-92 ,-30 ,-127 ,-96 ,-37 ,-92 ,-30 ,-127 ,-93 }),
                            new String(new byte[] { -37 ,-91 ,-37 ,-106 ,-30 ,-127 ,-93 ,-37 ,-95 ,-37 ,-94 ,-37 ,-106 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-37 ,-106 ,-30 ,-127 ,-92 ,-37 ,-84 ,-37 ,-100 ,-30 ,-127 ,-92 ,-37 ,-89 ,-37 ,-106 ,-37 ,-95 ,-37 ,-97 ,-37 ,-97 }),
                            new String(new byte[] { 105 ,110 ,116 }));
                    break;
                case 51686:
                    xanadu = ReflectionBridge2.findMethod(
                            new String(new byte[] { 98 ,46 ,102 ,46 ,97 ,46 ,102 ,46 ,-37 ,-91 ,-37 ,-106 ,-37 ,-106 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-106 ,-37 ,-105 ,-30 ,-127 ,-96 ,-30 ,-127 ,-92 ,-30 ,-127 ,-96 ,-37 ,-106 ,-30 ,-127 ,-93 ,-37 ,-94 ,-37 ,-90 ,-30 ,-127 ,-92 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-105 }),
                            new String(new byte[] { -37 ,-91 ,-37 ,-106 ,-37 ,-106 ,-37 ,-91 ,-30 ,-127 ,-92 ,-37 ,-91 ,-37 ,-94 ,-37 ,-106 ,-37 ,-84 ,-30 ,-127 ,-92 ,-37 ,-106 ,-37 ,-106 ,-37 ,-89 ,-37 ,-96 ,-37 ,-100 ,-30 ,-127 ,-92 ,-37 ,-106 ,-30 ,-127 ,-92 ,-37 ,-91 ,-37 ,-95 }),
                            new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,83 ,116 ,114 ,105 ,110 ,103 }));
                    break;
                case 57080:
                    xanadu = ReflectionBridge2.findMethod(
                            new String(new byte[] { 98 ,46 ,102 ,46 ,97 ,46 ,102 ,46 ,-37 ,-91 ,-37 ,-106 ,-37 ,-106 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-106 ,-37 ,-105 ,-30 ,-127 ,-96 ,-30 ,-127 ,-92 ,-30 ,-127 ,-96 ,-37 ,-106 ,-30 ,-127 ,-93 ,-37 ,-94 ,-37 ,-90 ,-30 ,-127 ,-92 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-105 }),
                            new String(new byte[] { -37 ,-91 ,-37 ,-88 ,-30 ,-127 ,-93 ,-37 ,-106 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-106 ,-37 ,-106 ,-37 ,-91 ,-37 ,-84 ,-30 ,-127 ,-96 ,-37 ,-97 ,-37 ,-92 ,-30 ,-127 ,-93 ,-37 ,-100 ,-37 ,-84 ,-30 ,-127 ,-92 ,-30 ,-127 ,-93 ,-30 ,-127 ,-96 ,-30 ,-127 ,-92 }),
                            new String(new byte[] { 98 ,46 ,102 ,46 ,97 ,46 ,101 ,36 ,100 }),
                            new String[] { new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,79 ,98 ,106 ,101 ,99 ,116 }) });
                    break;
                case 57560:
                    xanadu = ReflectionBridge2.findMethod(
                            new String(new byte[] { 98 ,46 ,102 ,46 ,97 ,46 ,-37 ,-91 ,-37 ,-93 ,-30 ,-127 ,-93 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-30 ,-127 ,-96 ,-30 ,-127 ,-92 ,-37 ,-84 ,-37 ,-90 ,-37 ,-105 ,-37 ,-93 ,-37 ,-94 ,-30 ,-127 ,-96 ,-30 ,-127 ,-93 ,-37 ,-106 ,-30 ,-127 ,-92 ,-37 ,-97 ,-30 ,-127 ,-92 ,-30 ,-127 ,-93 ,-30 ,-127 ,-93 }),
                            new String(new byte[] { -37 ,-91 ,-37 ,-92 ,-37 ,-91 ,-37 ,-106 ,-30 ,-127 ,-92 ,-37 ,-106 ,-37 ,-106 ,-37 ,-92 ,-37 ,-94 ,-37 ,-84 ,-30 ,-127 ,-96 ,-37 ,-91 ,-37 ,-97 ,-37 ,-89 ,-37 ,-96 ,-37 ,-97 ,-30 ,-127 ,-93 ,-30 ,-127 ,-92 ,-37 ,-91 ,-37 ,-106 }),
                            new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,117 ,116 ,105 ,108 ,46 ,76 ,105 ,115 ,116 }),
                            new String[] { new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,79 ,98 ,106 ,101 ,99 ,116 }) });
                    break;
                case 59461:
                    xanadu = ReflectionBridge2.findMethod(
                            new String(new byte[] { 98 ,46 ,102 ,46 ,97 ,46 ,102 ,46 ,-37 ,-91 ,-30 ,-127 ,-92 ,-37 ,-92 ,-37 ,-89 ,-37 ,-106 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-37 ,-106 ,-30 ,-127 ,-93 ,-37 ,-92 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-37 ,-106 ,-30 ,-127 ,-92 ,-37 ,-105 ,-37 ,-93 ,-37 ,-97 ,-37 ,-91 ,-37 ,-91 ,-37 ,-106 }),
                            new String(new byte[] { -37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-89 ,-30 ,-127 ,-96 ,-37 ,-91 ,-37 ,-91 ,-37 ,-95 ,-30 ,-127 ,-96 ,-37 ,-106 ,-37 ,-91 ,-37 ,-91 ,-37 ,-91 ,-30 ,-127 ,-92 ,-37 ,-84 ,-30 ,-127 ,-96 ,-30 ,-127 ,-92 ,-37 ,-106 ,-30 ,-127 ,-96 ,-37 ,-92 ,-37 ,-106 }),
                            new String(new byte[] { 118 ,111 ,105 ,100 }),
                            new String[] { new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,79 ,98 ,106 ,101 ,99 ,116 }), new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,79 ,98 ,106 ,101 ,99 ,116 }) });
                    break;
                case 108172:
                    xanadu = ReflectionBridge2.findMethod(
                            new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,70 ,108 ,111 ,97 ,116 }),
                            new String(new byte[] { 118 ,97 ,108 ,117 ,101 ,79 ,102 }),
                            new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,70 ,108 ,111 ,97 ,116 }),
                            new String[] { new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,83 ,116 ,114 ,105 ,110 ,103 }) });
                    break;
                case 110149:
                    xanadu = ReflectionBridge2.findMethod(
                            new String(new byte[] { 98 ,46 ,102 ,46 ,97 ,46 ,102 ,46 ,-37 ,-91 ,-37 ,-106 ,-37 ,-106 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-106 ,-37 ,-105 ,-30 ,-127 ,-96 ,-30 ,-127 ,-92 ,-30 ,-127 ,-96 ,-37 ,-106 ,-30 ,-127 ,-93 ,-37 ,-94 ,-37 ,-90 ,-30 ,-127 ,-92 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-105 }),
                            new String(new byte[] { -37 ,-91 ,-37 ,-106 ,-37 ,-93 ,-30 ,-127 ,-92 ,-37 ,-94 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-37 ,-97 ,-37 ,-88 ,-37 ,-97 ,-30 ,-127 ,-96 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-37 ,-106 ,-37 ,-89 ,-30 ,-127 ,-92 ,-37 ,-106 ,-30 ,-127 ,-92 ,-37 ,-106 }),
                            new String(new byte[] { 98 ,46 ,102 ,46 ,97 ,46 ,101 ,36 ,100 }));
                    break;
                case 118823:
                    xanadu = ReflectionBridge2.findMethod(
                            new String(new byte[] { 99 ,111 ,109 ,46 ,116 ,101 ,97 ,109 ,104 ,101 ,108 ,105 ,120 ,46 ,104 ,101 ,108 ,105 ,120 ,101 ,110 ,103 ,105 ,110 ,101 ,46 ,97 ,99 ,116 ,105 ,118 ,105 ,116 ,105 ,101 ,115 ,46 ,-37 ,-91 ,-37 ,-100 ,-37 ,-91 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-91 ,-37 ,-105 ,-37 ,-93 ,-37 ,-106 ,-30 ,-127 ,-93 ,-30 ,-127 ,-93 ,-37 ,-106 ,-30 ,-127 ,-96 ,-37 ,-91 ,-30 ,-127 ,-93 ,-37 ,-91 ,-30 ,-127 ,-92 ,-30 ,-127 ,-96 ,-37 ,-92 ,-30 ,-127 ,-93 }),
                            new String(new byte[] { -37 ,-91 ,-37 ,-97 ,-37 ,-97 ,-30 ,-127 ,-92 ,-37 ,-91 ,-37 ,-97 ,-37 ,-97 ,-37 ,-97 ,-37 ,-84 ,-37 ,-91 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-89 ,-37 ,-92 ,-37 ,-92 ,-37 ,-106 ,-37 ,-84 ,-37 ,-92 ,-37 ,-84 ,-37 ,-106 }),
                            new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,67 ,108 ,97 ,115 ,115 }),
                            new String[] { new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,83 ,116 ,114 ,105 ,110 ,103 }) });
                    break;
                case 122685:
                    xanadu = ReflectionBridge2.findMethod(
                            new String(new byte[] { 99 ,111 ,109 ,46 ,116 ,101 ,97 ,109 ,104 ,101 ,108 ,105 ,120 ,46 ,104 ,101 ,108 ,105 ,120 ,101 ,110 ,103 ,105 ,110 ,101 ,46 ,97 ,99 ,116 ,105 ,118 ,105 ,116 ,105 ,101 ,115 ,46 ,-37 ,-91 ,-37 ,-100 ,-37 ,-91 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-91 ,-37 ,-105 ,-37 ,-93 ,-37 ,-106 ,-30 ,-127 ,-93 ,-30 ,-127 ,-93 ,-37 ,-106 ,-30 ,-127 ,-96 ,-37 ,-91 ,-30 ,-127 ,-93 ,-37 ,-91 ,-30 ,-127 ,-92 ,-30 ,-127 ,-96 ,-37 ,-92 ,-30 ,-127 ,-93 }),
                            new String(new byte[] { -37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-106 ,-37 ,-105 ,-30 ,-127 ,-92 ,-37 ,-106 ,-37 ,-106 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-105 ,-30 ,-127 ,-93 ,-37 ,-84 ,-30 ,-127 ,-96 ,-37 ,-106 ,-37 ,-106 ,-37 ,-94 ,-37 ,-96 ,-37 ,-106 ,-30 ,-127 ,-93 ,-37 ,-91 }),
                            new String(new byte[] { 98 ,46 ,102 ,46 ,97 ,46 ,101 ,36 ,102 }),
                            new String[] { new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,79 ,98 ,106 ,101 ,99 ,116 }), new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,79 ,98 ,106 ,101 ,99 ,116 }), new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,79 ,98 ,106 ,101 ,99 ,116 }) });
                    break;
                case 123599:
                    xanadu = ReflectionBridge2.findMethod(
                            new String(new byte[] { 98 ,46 ,102 ,46 ,97 ,46 ,102 ,46 ,-37 ,-91 ,-37 ,-106 ,-37 ,-106 ,-30 ,-127 ,-92 ,-30 ,-127 ,-92 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-106 ,-37 ,-105 ,-30 ,-127 ,-96 ,-30 ,-127 ,-92 ,-30 ,-127 ,-96 ,-37 ,-106 ,-30 ,-127 ,-93 ,-37 ,-94 ,-37 ,-90 ,-30 ,-127 ,-92 ,-37 ,-91 ,-30 ,-127 ,-96 ,-37 ,-105 }),
                            new String(new byte[] { -37 ,-91 ,-37 ,-88 ,-37 ,-91 ,-30 ,-127 ,-92 ,-37 ,-106 ,-30 ,-127 ,-92 ,-37 ,-92 ,-37 ,-89 ,-37 ,-95 ,-37 ,-106 ,-30 ,-127 ,-96 ,-37 ,-84 ,-37 ,-89 ,-37 ,-97 ,-37 ,-97 ,-37 ,-105 ,-30 ,-127 ,-92 ,-30 ,-127 ,-93 ,-37 ,-105 ,-30 ,-127 ,-93 }),
                            new String(new byte[] { 98 ,46 ,102 ,46 ,97 ,46 ,102 ,46 ,112 }),
                            new String[] { new String(new byte[] { 106 ,97 ,118 ,97 ,46 ,108 ,97 ,110 ,103 ,46 ,79 ,98 ,106 ,101 ,99 ,116 }) });
                    break;
            }
            cacheMethod(sang, xanadu);
        }
        // invoke is inherited from ReflectionBridge2. Any throwable it raises propagates, since
        // this overload declares throws Throwable.
        return invoke(xanadu, agong, seongbul);
    }

    public static Object cachedMethod(int sang) {
        return methodCache.get(sang);
    }

    /**
     * put replaces any earlier entry for the same id, so a later non-null resolution overwrites a
     * cached null.
     */
    public static void cacheMethod(int sang, Object lotus) {
        methodCache.put(sang, lotus);
    }

    public static Object cachedField(int sang) {
        return fieldCache.get(sang);
    }

    public static void cacheField(int sang, Object lotus) {
        fieldCache.put(sang, lotus);
    }

    public static Object cachedClass(int sang) {
        return classCache.get(sang);
    }

    /**
     * Entries here are both the string constants and the field handle that lookup(int) builds.
     */
    public static void cacheClass(int sang, Object lotus) {
        classCache.put(sang, lotus);
    }
}
