// Stand-in for CircleIndexIndicator (library Diooto): the page indicator option; the stand-in viewer draws none.
package net.moyokoo.diooto.interfaces;

public class CircleIndexIndicator {
}
