package com.quarinex.scan.model

/** No code was found in the picture. */
class KwNoCodeException : Exception("no code found")
