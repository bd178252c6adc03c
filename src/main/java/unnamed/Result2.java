/*
 * Abstract result type with two variants: the stateless Empty and Success, which carries one
 * value. Success has value semantics. Equality and hash depend only on data, null data hashes to
 * 0, and toString prints Success(data=...). The marker constructor just delegates to the no-arg
 * one, and both subclasses pass null for it.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result2<R> {

    public Result2() {
    }

    public Result2(DefaultConstructorMarker marker) {
        this();
    }

    public final static class Empty extends Result2 {
        /**
         * Use INSTANCE rather than new instances. Empty keeps identity equality from Object, so a
         * separately constructed Empty is not equal to INSTANCE.
         */
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }

    public static final class Success<T> extends Result2<T> {
        public final T data;

        public Success(T data) {
            super(null);
            this.data = data;
        }

        public final T getData() {
            return this.data;
        }

        @Override
        public String toString() {
            return "Success(data=" + this.data + ")";
        }

        @Override
        public int hashCode() {
            T value = this.data;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public boolean equals(Object other) {
            // Equal when it is the same instance, or another Success whose data Intrinsics.areEqual matches.
            if (this != other) {
                if (other instanceof Success) {
                    Success result = (Success) other;
                    if (Intrinsics.areEqual(this.data, result.data)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
