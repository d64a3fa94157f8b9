package plugin.cmgplus.csomag.SmallCommands;

/**
 * Declares no fields or methods.
 */
public class MsgSystemReply {
}
