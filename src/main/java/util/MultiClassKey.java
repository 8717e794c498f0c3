/*
 * Lookup key made of three classes. Equality and hash use all three, with only the third allowed
 * to be null. The fields are public and mutable, so changing one while the key sits in a hash map
 * breaks lookup.
 */
package util;

public final class MultiClassKey {
    public Class firstClass;
    public Class secondClass;
    public Class thirdClass;

    public MultiClassKey(Class cls, Class cls2, Class cls3) {
        this.firstClass = cls;
        this.secondClass = cls2;
        this.thirdClass = cls3;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MultiClassKey multiClassKey = (MultiClassKey) obj;
        // The first and second classes must be non-null, or equals throws NullPointerException.
        if (!this.firstClass.equals(multiClassKey.firstClass)) {
            return false;
        }
        if (!this.secondClass.equals(multiClassKey.secondClass)) {
            return false;
        }
        // The third class may be null, and two nulls are equal.
        return CacheUtils.equalsNullable(this.thirdClass, multiClassKey.thirdClass);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computed as (first * 31 + second) * 31 + third, with a null third adding 0. This matches
        // equals.
        return (this.thirdClass != null ? this.thirdClass.hashCode() : 0) + ((this.secondClass.hashCode() + (this.firstClass.hashCode() * 31)) * 31);
    }

    public final String toString() {
        // The third class is left out of the text.
        return "MultiClassKey{first=" + this.firstClass + ", second=" + this.secondClass + '}';
    }
}
