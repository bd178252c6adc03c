/*
 * Factory that ignores the constant source it is given and returns null from every get(), whether
 * it was built directly or through create().
 */
package unnamed;

public final class ConstantNullFactory implements Factory {

    public ConstantNullFactory(ConstantSource constantSource) {
    }

    public static ConstantNullFactory create(ConstantSource constantSource) {
        return new ConstantNullFactory(constantSource);
    }

    @Override
    public final Object get() {
        return null;
    }
}
