// Stand-in for DefaultCircleProgress (library Diooto): the loading-progress option; the stand-in viewer draws none.
package net.moyokoo.diooto.interfaces;

public class DefaultCircleProgress {
}
