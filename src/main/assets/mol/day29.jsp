<h2>Ngày 29</h2>
