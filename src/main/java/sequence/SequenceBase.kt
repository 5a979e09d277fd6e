/*
 * Open subclass of CommonBase that adds no members of its own.
 */
package sequence

import common.CommonBase

open class SequenceBase : CommonBase()
