// Stand-in for the Focus enum of the MaterialIntroView library, which can't be had here:
// only the constant the app passes to MaterialIntroView.Builder.setFocusType.
package co.mobiwise.materialintro.shape;

public enum Focus {
    NORMAL
}
