package registryapi;

/** A registry scoped to one package. */
public interface Registry {
}
