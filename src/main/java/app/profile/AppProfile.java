/*
 * Immutable value that pairs an app uid and package name with a maxFreqs string. Equality, hashing
 * and printing all use the same three fields.
 */
package app.profile;

import kotlin.jvm.internal.Intrinsics;

public final class AppProfile
{
    public final int uid;
    public final String packageName;
    public final String maxFreqs;

    public AppProfile(int uid, String packageName, String maxFreqs)
    {
        this.uid = uid;
        this.packageName = packageName;
        this.maxFreqs = maxFreqs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppProfile) {
                AppProfile appProfile = (AppProfile) obj;
                // areEqual treats two nulls as equal, so profiles with null strings still compare
                // field by field.
                if (this.uid == appProfile.uid && Intrinsics.areEqual(this.packageName, appProfile.packageName) && Intrinsics.areEqual(this.maxFreqs, appProfile.maxFreqs)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int uidHash = this.uid * 31;
        String name = this.packageName;
        int maxFreqsHash = 0;
        // Null strings hash as 0: uid 1 with both strings null gives (31 + 0) * 31 + 0 = 961.
        int hashCode = (uidHash + (name != null ? name.hashCode() : 0)) * 31;
        String freqs = this.maxFreqs;
        if (freqs != null) {
            maxFreqsHash = freqs.hashCode();
        }
        return hashCode + maxFreqsHash;
    }

    @Override
    public String toString() {
        // Prints in the form AppProfile(uid=1, packageName=..., maxFreqs=...), with a null field
        // shown as null.
        StringBuilder builder = new StringBuilder("AppProfile(uid=");
        builder.append(this.uid);
        builder.append(", packageName=");
        builder.append(this.packageName);
        builder.append(", maxFreqs=");
        return builder.append(this.maxFreqs).append(")").toString();
    }
}
