package com.huawei.hms.scankit.p;

final class lc extends ac {
  public lc() {}

  @Override
  public int a() {
    return 3;
  }

  /**
   * Maps each character to one value: '\r' to 0, '*' to 1, '>' to 2, ' ' to 3, digits to 4–13 and
   * A–Z to 14–39. For example, '7' gives 11 and 'C' gives 16.
   */
  @Override
  public int a(char c, StringBuilder buffer) {
    if (c != '\r') {
      if (c != ' ') {
        if (c != '*') {
          if (c != '>') {
            if (c >= '0' && c <= '9') {
              buffer.append((char)(c - 48 + 4));
            } else if (c >= 'A' && c <= 'Z') {
              buffer.append((char)(c - 65 + 14));
            } else {
              hc.a(c);
              throw null;
            } 
          } else {
            buffer.append('\002');
          } 
        } else {
          buffer.append('\001');
        } 
      } else {
        buffer.append('\003');
      }  
    } else {
      buffer.append('\000');
    } 
    return 1;
  }

  @Override
  public void a(fc context) {
    StringBuilder buffer = new StringBuilder();
    while (context.h()) {
      char c = context.c();
      context.f++;
      a(c, buffer);
      // Values are only flushed in full groups of three.
      if (buffer.length() % 3 != 0)
        continue; 
      ac.b(context, buffer);
      // After each flush, if hc.a picks a different mode, mode 0 is set and the loop ends.
      if (hc.a(context.d(), context.f, a()) == a())
        continue; 
      context.b(0);
      break;
    } 
    a(context, buffer);
  }

  @Override
  public void a(fc context, StringBuilder buffer) {
    context.k();
    int available = context.g().a() - context.a();
    int count = buffer.length();
    // Unflushed characters are given back, so they are read again after this mode ends.
    context.f -= count;
    if (context.f() > 1 || available > 1 || context.f() != available)
      context.a('\u00fe'); 
    if (context.e() < 0)
      context.b(0); 
  }
}
