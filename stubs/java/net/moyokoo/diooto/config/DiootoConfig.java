// Stand-in for DiootoConfig (library Diooto): the content type constant of the viewer.
package net.moyokoo.diooto.config;

public class DiootoConfig {
    public static final int PHOTO = 1;
}
