<h2>Ngày 27</h2>
