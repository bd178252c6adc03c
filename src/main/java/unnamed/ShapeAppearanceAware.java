package unnamed;

/**
 * Implemented by objects whose shape can be replaced with a ShapeAppearance model.
 */
public interface ShapeAppearanceAware {

    void setShapeAppearanceModel(ShapeAppearance shapeAppearanceModel);
}
