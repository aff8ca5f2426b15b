// Stand-in for the ShapeType enum of the MaterialIntroView library, which can't be had here:
// only the constant the app passes to MaterialIntroView.Builder.setShape.
package co.mobiwise.materialintro.shape;

public enum ShapeType {
    CIRCLE
}
