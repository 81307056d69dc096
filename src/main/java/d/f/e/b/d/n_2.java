package d.f.e.b.d;

/**
 * Empty interface that declares no methods.
 */
public interface n_2 {
}
