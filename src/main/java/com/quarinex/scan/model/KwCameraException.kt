package com.quarinex.scan.model

/** The camera view could not be built or attached. */
class KwCameraException : Exception("camera unavailable")
