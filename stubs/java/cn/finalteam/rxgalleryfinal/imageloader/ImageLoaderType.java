// Stand-in for ImageLoaderType (library cn.finalteam.rxgalleryfinal): the gallery's image loader choice.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
