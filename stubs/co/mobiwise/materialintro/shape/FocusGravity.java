// Stand-in for the FocusGravity enum of the MaterialIntroView library, which can't be had here:
// only the constant the app passes to MaterialIntroView.Builder.setFocusGravity.
package co.mobiwise.materialintro.shape;

public enum FocusGravity {
    CENTER
}
