package MVP;

/**
 * Common type of the presenters. Each presenter keeps its own view reference.
 */
public class BaseMvpPresenter<V> {
}
