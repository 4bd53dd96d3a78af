package com.torbetec.helixengine.activities;

import java.util.HashMap;
import java.util.Map;

/**
 * This class maps integer ids to values, fields and methods resolved by name strings through
 * ReflectionBridge2. It builds each handle at most once per non-null result and serves it from a
 * static map afterwards.
 */
public class ReflectionHelper extends ReflectionBridge2 {

    /**
     * Each overload has its own map, so the same id can mean a method here, a field in fieldCache
     * and a value in classCache. The maps are keyed by the caller's raw id, not the XORed switch
     * value. This class never removes an entry, so a resolved handle lives as long as the class.
     */
    private static Map<Integer, Object> methodCache = new HashMap<>();
    private static Map<Integer, Object> fieldCache = new HashMap<>();
    /**
     * Despite its name, this map holds whatever the first lookup overload builds. Its cases
     * produce plain strings as well as findField results.
     */
    private static Map<Integer, Object> classCache = new HashMap<>();

    // Resolves the constant or static field registered under the given id; the result is cached per id.
    public static Object lookup(int sang) {
        Object koan = cachedClass(sang);
        if (koan == null) {
            // The switch runs on the id XOR 20170, not on the id, so each case label is already
            // XORed. For example, label 57259 answers id 57259 ^ 20170 = 37217. When adding a
            // case, store the XORed value, or the label will never match.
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
                    // This is the one case here that resolves a field handle rather than building
                    // a plain string. Like the strings, the handle is cached and then passed
                    // through resolve on every call.
                    koan = ReflectionBridge2.findField(new String(new byte[] { 98 ,46 ,102 ,46 ,97 ,46 ,102 ,46 ,106 }), new String(new byte[] { 115 ,104 ,111 ,114 ,116 }), new String(new byte[] { 91, 83 }));
                    break;
            }
            // This stores the result even when it is null. An unmatched id therefore leaves a null
            // entry, which reads the same as a missing one, so the switch runs again on every call
            // for that id.
            cacheClass(sang, koan);
        }
        // resolve is applied on every call, including cache hits, so only the lookup is cached,
        // not the final result.
        return resolve(koan);
    }

    // Reads the instance field registered under the given id from the target object; the field is cached per id.
    public static Object lookup(int sang, Object agong) {
        Object boddhi = cachedField(sang);
        if (boddhi == null) {
            // This overload XORs with 81957. Its only label, 123703, answers id 123703 ^ 81957 =
            // 41746. Any other id leaves the handle null.
            switch(sang ^ 81957) {
                case 123703:
                    boddhi = ReflectionBridge2.findField(new String(new byte[] { 110 ,112 ,46 ,84 ,101 ,115 ,116 }), new String(new byte[] { 116 ,101 ,115 ,116 }), new String(new byte[] { 105 ,110 ,116 }));
                    break;
            }
            cacheField(sang, boddhi);
        }
        // The field handle is cached but the read is not. Each call reads the current value from
        // agong, so one cached handle serves every target object.
        return readField(boddhi, agong);
    }

    // Invokes the method registered under the given id on the target with the given arguments; the method is cached per id.
    public static Object lookup(int sang, Object agong, Object[] seongbul) throws Throwable {
        Object xanadu = cachedMethod(sang);
        if (xanadu == null) {
            // This overload uses its own key, 55299, unlike the other two. For example, label 5121
            // answers id 5121 ^ 55299 = 52226. Because the keys differ, the same label in two
            // overloads stands for two different ids.
            switch(sang ^ 55299) {
                case 5121:
                    // This call passes three strings and no parameter-type array. The
                    // four-argument form used in other cases adds one string per parameter, in
                    // parameter order. For example, case 24867 passes four and case 25680 passes
                    // one.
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
                    // This case names its target class directly, unlike most others, but it is
                    // cached and invoked the same way.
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
            // This caches the handle whether or not a case matched. Only a non-null handle saves
            // work later: a null one sends the next call through the switch again.
            cacheMethod(sang, xanadu);
        }
        // Invocation happens on every call, hits included, and whatever invoke throws reaches the
        // caller through the throws Throwable clause. seongbul must line up with the parameter
        // list given to findMethod for this id.
        return invoke(xanadu, agong, seongbul);
    }

    /**
     * A null return means either no entry or a cached null. Callers cannot tell the two apart.
     */
    public static Object cachedMethod(int sang) {
        return methodCache.get(sang);
    }

    /**
     * Any caller can overwrite an id's entry. The next lookup then uses the new object without
     * running the switch, so the stored object must be something invoke accepts.
     */
    public static void cacheMethod(int sang, Object lotus) {
        methodCache.put(sang, lotus);
    }

    public static Object cachedField(int sang) {
        return fieldCache.get(sang);
    }

    /**
     * Once this sets a non-null entry, the field switch is skipped for that id.
     */
    public static void cacheField(int sang, Object lotus) {
        fieldCache.put(sang, lotus);
    }

    public static Object cachedClass(int sang) {
        return classCache.get(sang);
    }

    /**
     * A value stored here is passed to resolve on the next lookup instead of the switch result.
     */
    public static void cacheClass(int sang, Object lotus) {
        classCache.put(sang, lotus);
    }
}
