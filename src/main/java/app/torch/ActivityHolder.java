package app.torch;

/**
 * What the torch holds its activity through; ActivityRef is the one kind.
 */
public interface ActivityHolder {
}
