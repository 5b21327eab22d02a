/*
 * Exposes PoseNames.INSTANCE as the implicitly static final constant defaultStyle.
 */
package app.theme;

public interface DefaultStyles {
    PoseNames defaultStyle = PoseNames.INSTANCE;
}
