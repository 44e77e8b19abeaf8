/*
 * Marker type whose class names the Koin scope that holds per-school objects.
 */
package world.respect.datalayer.respect.model

class SchoolDirectoryEntry
