/*
 * Abstract unchecked base for the framework's exceptions; its four constructors hand message and
 * cause straight to RuntimeException, so subclasses need no throws clauses.
 */
package com.zalvelin.framework.core;

public abstract class CdsBaseException extends RuntimeException
{
  private static final long serialVersionUID = -8931335713435862352L;

  public CdsBaseException()
  {
    super();
  }

  public CdsBaseException(String message)
  {
    super(message);
  }

  public CdsBaseException(Throwable cause)
  {
    super(cause);
  }

  public CdsBaseException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
