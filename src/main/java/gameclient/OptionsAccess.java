package gameclient;

/**
 * The accessor a shortcut submenu is created with.
 */
final class OptionsAccess {
}
