package net.quavazo.limo.net.response;

/**
 * Body of a UserApi call that no line makes; nothing reads it.
 */
public class UnReadCount2 {
}
