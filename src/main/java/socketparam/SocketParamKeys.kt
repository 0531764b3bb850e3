package socketparam

/** The keys of a socket connection's parameters. */
object SocketParamKeys {
    val ROOM_UUID = "room_uuid"
    val UID = "uid"
}
