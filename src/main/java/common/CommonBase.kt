package common

/**
 * Base of SequenceBase; it holds no members.
 */
open class CommonBase
