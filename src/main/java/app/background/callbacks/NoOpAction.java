package app.background.callbacks;

/**
 * Stateless singleton with no behaviour of its own; reuse INSTANCE instead of creating new ones.
 */
public final class NoOpAction implements f.a.a.e.d_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();
}
