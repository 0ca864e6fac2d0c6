package app.home;

public abstract class HomeViewModelKey {
    /**
     * Marks the view model as built by the graph (its entry in the key map).
     */
    public static boolean provide() {
        return true;
    }
}
