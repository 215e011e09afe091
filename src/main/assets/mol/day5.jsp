<h2>Ngày 5</h2>
