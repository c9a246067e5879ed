/*
 * Gson target holding only the user token from a sign-in reply.
 */
package dev.bravaria.libreview.dto;

import com.google.gson.annotations.SerializedName;

public class AuthResponse
{
  @SerializedName("UserToken")
  public String UserToken;
}
