package unnamed;

/** A coroutine continuation (Kotlin's Continuation) as the decompiled code passes it around. */
public interface Hh {
}
