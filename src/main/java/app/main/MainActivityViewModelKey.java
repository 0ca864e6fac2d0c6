package app.main;

public abstract class MainActivityViewModelKey {
    /**
     * Marks the view model as built by the graph (its entry in the key map).
     */
    public static boolean provide() {
        return true;
    }
}
