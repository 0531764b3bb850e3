package com.quarinex.album2.uploader.model

/** The cloud album section an upload run belongs to, kept for the run that follows. */
class AlbumContentDataModel
