/*
 * Value object around a string: equals, hashCode and toString all come from the wrapped value, so
 * two wrappers holding equal strings are interchangeable as map keys.
 */
package unnamed;

public final class StringWrapper implements Keyed {
   public final String value;

   public StringWrapper(String value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(!(other instanceof StringWrapper)) {
         result = false;
      } else {
         StringWrapper wrapper = (StringWrapper)other;
         String value = this.value;
         String otherValue = wrapper.value;
         // A null wrapped value makes equals and hashCode throw NullPointerException, and toString
         // then returns null.
         result = value.equals(otherValue);
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public final String toString() {
      return this.value;
   }
}
