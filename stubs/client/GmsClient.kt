/* Stand-in for play-services' client interface, the client a connection wraps (androidx.lifecycle.b0_2 kind 13, copied from the library); nothing in the app builds that kind. */
package client

interface GmsClient
