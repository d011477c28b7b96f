// Stand-in for the generated schema class dk.biblstandard.acq.namespace.libraryshipnotice.LibraryShipNotice (library ship notice document), which no registry serves.
// The code uses it only as a parameter or return type, so it carries no members.
package dk.biblstandard.acq.namespace.libraryshipnotice;

public class LibraryShipNotice {
}
