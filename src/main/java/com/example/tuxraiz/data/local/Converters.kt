package com.example.tuxraiz.data.local

/**
 * Room type converters for AppDatabase. Every entity field is a type SQLite stores as it is, so
 * none is needed yet.
 */
class Converters
