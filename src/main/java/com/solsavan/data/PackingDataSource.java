package com.solsavan.data;

import com.solsavan.geom.RectObject;
import com.solsavan.settings.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * The abstract data source class for problem creation.
 */
public abstract class PackingDataSource {

  /**
   * The packing problem definition.
   */
  public static class PackingProblem {

    /** Dimension of the problem */
    protected int dimension;

    /** Containers assigned to the problem */
    protected List containers;

    /** Objects assigned to the problem */
    protected List objects;

    /** Gravity flag denoting whether to use gravity or not */
    protected int gravity = -1;

    /** Number of different classes */
    protected int classCount;

    /**
     * Constructor.
     *
     * @param dim Dimension
     */
    public PackingProblem(int dim) {
      dimension = dim;
      containers = new ArrayList();
      objects = new ArrayList();
    }

    /**
     * Constructor.
     *
     * @param dim Dimension
     * @param containers Initial containers
     * @param objects Initial objects
     */
    public PackingProblem(int dim, List containers, List objects) {
      dimension = dim;
      // The lists are stored as given, not copied; later changes by the caller show up here.
      this.containers = containers;
      this.objects = objects;
    }

    /**
     * Adds container to the problem.
     *
     * @param container Container to be added
     */
    public void addContainer(RectObject container) {
      containers.add(container);
    }

    /**
     * Adds object to the problem.
     *
     * @param object Object to be added
     */
    public void addObject(RectObject object) {
      objects.add(object);
    }

    /**
     * Set containers assigned to the problem.
     *
     * @param containers Containers assigned to the problem
     */
    public void setContainers(List containers) {
      this.containers = containers;
    }

    /**
     * Return containers assigned to the problem.
     *
     * @return Containers assigned to the problem
     */
    public List getContainers() {
      return containers;
    }

    /**
     * Set objects assigned to the problem.
     *
     * @param objects Objects assigned to the problem
     */
    public void setObjects(List objects) {
      this.objects = objects;
    }

    /**
     * Return objects assigned to the problem.
     *
     * @return Objects assigned to the problem
     */
    public List getObjects() {
      return objects;
    }

    /**
     * Set dimension of the problem.
     *
     * @param dim The dimension
     */
    public void setDimension(int dim) {
      dimension = dim;
    }

    /**
     * Return dimension of the problem.
     *
     * @return The dimension
     */
    public int getDimension() {
      return dimension;
    }

    /**
     * Set gravity flag.
     *
     * @param flag The flag
     */
    public void setGravity(int flag) {
      gravity = flag;
    }

    /**
     * Return gravity flag.
     *
     * @return The flag
     */
    public int getGravity() {
      return gravity;
    }

    /**
     * Set number of different classes.
     *
     * @param count Number of classes
     */
    public void setClassCount(int count) {
      classCount = count;
    }

    /**
     * Return number of classes.
     *
     * @return Class count
     */
    public int getClassCount() {
      return classCount;
    }
  }

  /** Data source name */
  protected String title;

  /** Configuration pages */
  protected List configPages = new ArrayList();

  /**
   * Constructor. Adds this data source to the set
   * of all data sources.
   */
  public PackingDataSource() {
    // Every subclass instance registers itself in the shared list on construction, so each new one
    // adds another entry.
    Settings.dataSources.add(this);
  }

  /**
   * Return configuration pages.
   *
   * @return The pages
   */
  public List getConfigPages() {
    return configPages;
  }

  /**
   * Validate the configuration. All changes made
   * by user must be reflected here.
   */
  public abstract void validateConfig()
      throws Exception;

  /**
   * Returns data source title.
   *
   * @return Source title
   */
  public String getTitle() {
    return title;
  }
}
